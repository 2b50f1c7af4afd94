/*
 * Walks the VOC tile through its screens under Robolectric: find or add a customer, enter the
 * details and an input type, attach a file, review, submit, then check the dashboard's VOC list
 * and the detail page. Each step taps a button and follows the activity it starts, so the screens
 * are reached strictly in that order. Server replies are awaited before anything that depends on
 * them is checked. The second test saves a draft for a newly added customer, reopens it from the
 * list and submits it. Validation messages are provoked one at a time and cleared by entering the
 * missing value.
 */
package com.selvitra.jobs.enterprise;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.voc.activities.AddNewVocActivity;
import com.selvitra.voc.activities.AddVocDetailActivity;
import com.selvitra.voc.activities.FindNAddCustomerVocActivity;
import com.selvitra.voc.activities.VocDetailPageActivity;
import com.selvitra.voc.activities.VocFinalSubmitionActivity;

import org.junit.Test;

import app.voc.list.VocListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VocTest extends EnterpriseTest {

    /**
     * Scans the list's rows for one whose title text equals title exactly, and returns null when
     * none matches. Callers use that null inside await to mean the list has not loaded yet.
     */
    static View voc(RecyclerView list, String title) {
        for (int i = 0; i < count(list); i++) {
            if (title.equals(text(row(list, i), R.id.txvTitle))) {
                return row(list, i);
            }
        }
        return null;
    }

    /**
     * Fails at once when the dashboard shows some other fragment, so a VOC list check can't pass
     * on the wrong screen.
     */
    static RecyclerView vocList(DashboardActivity dashboard) {
        assertTrue(shown(dashboard) instanceof VocListFragment);
        return shown(dashboard).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Waits for exactly three input types, then taps the checkbox of every row whose name equals
     * name. A name with no matching row checks nothing, and the form is then left to fail its
     * "Input Types can't be blank" check.
     */
    static void checkInputType(Activity detail, String name) {
        RecyclerView types = detail.findViewById(R.id.card_recycler_view);
        await("the input types", () -> count(types) == 3);
        for (int i = 0; i < count(types); i++) {
            if (name.equals(text(row(types, i), R.id.txvName))) {
                ((CheckBox) row(types, i).findViewById(R.id.imgCheck)).performClick();
            }
        }
    }

    /** An existing customer found by type, channel and name; details, a file, the CIR and submit. */
    @Test
    public void captureAVocForAnExistingCustomer() {
        DashboardActivity dashboard = openTile("VOC");
        RecyclerView list = vocList(dashboard);
        await("the VOC list", () -> voc(list, "Late delivery") != null);
        assertEquals("Under Review", text(voc(list, "Late delivery"), R.id.txvStatus));
        // The list shows the CIR number after a fixed "CIR -" prefix; the same prefix is rebuilt
        // later for the new VOC's row.
        assertEquals("CIR -CIR-2026-0001", text(voc(list, "Late delivery"), R.id.txvcir));

        shown(dashboard).getView().findViewById(R.id.vocCombose).performClick();
        FindNAddCustomerVocActivity find = (FindNAddCustomerVocActivity) followStartedActivity(dashboard);
        // The channel needs the customer type first.
        find.findViewById(R.id.channellistAC).performClick();
        showsMessage("the type check", find, "First select Customer Type");
        choose(find, R.id.customertypelistAC, "Dealer");
        choose(find, R.id.channellistAC, "Dealer network");
        AutoCompleteTextView customer = find.findViewById(R.id.customerinfoAC);
        customer.setText("Sharma");
        // The typed fragment must yield exactly one suggestion before it is picked by its full
        // name.
        await("the customers", () -> customer.getAdapter() != null && customer.getAdapter().getCount() == 1);
        pick(customer, "Sharma Traders");
        await("the customer's card", () -> find.findViewById(R.id.customerDetailCardView).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(find).containsAll(java.util.Arrays.asList("Sharma Traders", "sharma.traders@example.com", "Pune", "9811111111")));

        find.findViewById(R.id.proceedBT).performClick();
        AddVocDetailActivity detail = (AddVocDetailActivity) followStartedActivity(find);
        await("the input types", () -> count(detail.findViewById(R.id.card_recycler_view)) == 3);
        // Continue is tapped three times: first with no title, then with a title but no input
        // type, then with both. The messages show the order in which the form checks its fields.
        detail.findViewById(R.id.continueBT).performClick();
        showsMessage("the title check", detail, "Title can't be blank");
        type(detail, R.id.edtTitle, "Damaged packaging");
        type(detail, R.id.edtViewDetail, "Three cartons arrived crushed.");
        detail.findViewById(R.id.continueBT).performClick();
        showsMessage("the input type check", detail, "Input Types can't be blank");
        checkInputType(detail, "Complaint");
        // File access is allowed before the attachment tap, which pickFile then answers with
        // cartons.jpg.
        allowFiles();
        detail.findViewById(R.id.attachmentIV).performClick();
        pickFile(detail, file("cartons.jpg"));
        assertTrue(visibleTexts(detail).contains("cartons.jpg"));
        detail.findViewById(R.id.continueBT).performClick();

        VocFinalSubmitionActivity last = (VocFinalSubmitionActivity) followStartedActivity(detail);
        String cir = ((TextView) last.findViewById(R.id.txvcir)).getText().toString();
        // The review screen shows a generated CIR in the form "CIR-1234-5678": the letters, a
        // hyphen, four digits, a hyphen and four more. The value is kept so the same VOC can be
        // found in the list and on the detail page.
        assertTrue(cir, cir.matches("CIR-\\d{4}-\\d{4}"));
        assertTrue(visibleTexts(last).containsAll(java.util.Arrays.asList("Sharma Traders", "Dealer", "Dealer network", "Three cartons arrived crushed.", "cartons.jpg")));
        last.findViewById(R.id.submitBT).performClick();
        // The submit reply is detected by the screen starting its next activity, which is then
        // followed back to a new DashboardActivity.
        await("the submit reply", () -> org.robolectric.Shadows.shadowOf(last).peekNextStartedActivity() != null);

        // Back to the dashboard's VOC list, where the new VOC is submitted, and its detail page.
        DashboardActivity again = (DashboardActivity) followStartedActivity(last);
        RecyclerView newList = vocList(again);
        await("the new VOC", () -> voc(newList, "Damaged packaging") != null);
        View row = voc(newList, "Damaged packaging");
        assertEquals("Submitted", text(row, R.id.txvStatus));
        assertEquals("CIR -" + cir, text(row, R.id.txvcir));
        row.findViewById(R.id.cardView).performClick();
        Activity page = followStartedActivity(again);
        assertTrue(page instanceof VocDetailPageActivity);
        assertTrue(visibleTexts(page).containsAll(java.util.Arrays.asList("Damaged packaging", cir, "Sharma Traders")));
        // The attachment is matched by suffix because the detail page may show the file name with
        // more text before it.
        assertTrue(visibleTexts(page).stream().anyMatch(t -> t.endsWith("cartons.jpg")));
    }

    /** A new customer (the checks, the city from the pincode), a draft, then the draft submitted. */
    @Test
    public void newCustomerDraftThenSubmit() {
        DashboardActivity dashboard = openTile("VOC");
        shown(dashboard).getView().findViewById(R.id.vocCombose).performClick();
        FindNAddCustomerVocActivity find = (FindNAddCustomerVocActivity) followStartedActivity(dashboard);
        choose(find, R.id.customertypelistAC, "End customer");
        choose(find, R.id.channellistAC, "Retail");
        ((AutoCompleteTextView) find.findViewById(R.id.customerinfoAC)).setText("Kavya");
        // The search finds no such customer and the screen says so; only then does the user add
        // one, so this screen's message cannot take the place of the next one's.
        showsMessage("the search reply", find, "No Customer available to select");
        await("the add-new choice", () -> find.findViewById(R.id.addnewBT).getVisibility() == View.VISIBLE);
        find.findViewById(R.id.addnewBT).performClick();

        AddNewVocActivity add = (AddNewVocActivity) followStartedActivity(find);
        add.findViewById(R.id.addnewBT).performClick();
        showsMessage("the name check", add, "Name can't be blank");
        type(add, R.id.edttxvCustomername, "Kavya Menon");
        // A five-digit contact number fails the mobile check; the ten-digit number typed next
        // replaces it.
        type(add, R.id.edtContactno, "12345");
        add.findViewById(R.id.addnewBT).performClick();
        showsMessage("the mobile check", add, "Please enter a valid mobile number");
        type(add, R.id.edtContactno, "9833300001");
        type(add, R.id.edtPincode, "999999");
        // The pincode is checked as soon as it is typed, with no button tap. An unknown one shows
        // the message, and a known one fills the city, which the next wait reads.
        showsMessage("the unknown pincode", add, "Unknown pincode 999999");
        type(add, R.id.edtPincode, "600001");
        await("the city", () -> "Chennai".equals(((TextView) add.findViewById(R.id.edtcity)).getText().toString()));
        add.findViewById(R.id.addnewBT).performClick();
        // Adding the customer counts as done only when the screen starts its next activity after
        // the server replies.
        await("the new customer", () -> org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity() != null);

        AddVocDetailActivity detail = (AddVocDetailActivity) followStartedActivity(add);
        type(detail, R.id.edtTitle, "Wants a demo at home");
        type(detail, R.id.edtViewDetail, "Asked for a home demo of the Starter plan.");
        checkInputType(detail, "Suggestion");
        // Draft saves the VOC without going on to the review screen and returns to the dashboard.
        detail.findViewById(R.id.draftBT).performClick();
        await("the draft reply", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);

        // The draft is listed; opening it brings the details back, and it is then submitted.
        DashboardActivity again = (DashboardActivity) followStartedActivity(detail);
        RecyclerView list = vocList(again);
        await("the draft", () -> voc(list, "Wants a demo at home") != null);
        assertEquals("Draft", text(voc(list, "Wants a demo at home"), R.id.txvStatus));
        assertEquals("Kavya Menon", text(voc(list, "Wants a demo at home"), R.id.txvCustomername));
        voc(list, "Wants a demo at home").findViewById(R.id.cardView).performClick();
        AddVocDetailActivity draft = (AddVocDetailActivity) followStartedActivity(again);
        await("the input types", () -> count(draft.findViewById(R.id.card_recycler_view)) == 3);
        assertEquals("Asked for a home demo of the Starter plan.", ((TextView) draft.findViewById(R.id.edtViewDetail)).getText().toString());
        // No input type is checked again before continue, so the test expects the reopened draft
        // to bring back its input type along with its text.
        draft.findViewById(R.id.continueBT).performClick();
        VocFinalSubmitionActivity last = (VocFinalSubmitionActivity) followStartedActivity(draft);
        // The review lists the new customer's name, the city filled from the pincode, and the type
        // and channel chosen on the first screen.
        assertTrue(visibleTexts(last).containsAll(java.util.Arrays.asList("Kavya Menon", "Chennai", "End customer", "Retail")));
        last.findViewById(R.id.submitBT).performClick();
        await("the submit reply", () -> org.robolectric.Shadows.shadowOf(last).peekNextStartedActivity() != null);
        RecyclerView finalList = vocList((DashboardActivity) followStartedActivity(last));
        await("the submitted VOC", () -> voc(finalList, "Wants a demo at home") != null);
        assertEquals("Submitted", text(voc(finalList, "Wants a demo at home"), R.id.txvStatus));
    }
}
