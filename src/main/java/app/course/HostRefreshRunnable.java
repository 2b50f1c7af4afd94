/*
 * Runnable that asks the host fragment to issue request code 19 with an empty name and message.
 */
package app.course;

class HostRefreshRunnable implements Runnable {
    final TestimonialFragment host;

    HostRefreshRunnable(TestimonialFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.requestApi(19, "", "");
    }
}
