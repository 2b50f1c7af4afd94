/*
 * Receives the name and message submitted in the add-testimonial dialog and forwards them to the
 * host fragment as request code 20.
 */
package app.course;

import app.dialogs.AddTestimonialDialog;

class HostCallbackAdapter implements AddTestimonialDialog.AddTestimonialListener {
   final TestimonialFragment host;

   HostCallbackAdapter(TestimonialFragment host) {
      this.host = host;
   }

   @Override
   public void submit(String name, String message) {
      host.requestApi(20, name, message);
   }
}
