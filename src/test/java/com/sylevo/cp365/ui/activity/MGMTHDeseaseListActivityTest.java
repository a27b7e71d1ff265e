/*
 * Drives the medicine shop through its chain of screens: disease list, medicine list, search,
 * medicine page, cart, order, consignee list and delivery detail. Most screens are built by
 * Robolectric from the intent the previous screen started, so the steps in
 * diseaseOpensItsMedicines must run in order. Several tests copy one reply file, remove or change
 * a field, and name its directory ahead of BackendStandIn.SAMPLE_DATA in the cp365.backend.data
 * property. The rest of the replies still come from the sample data. Those tests call
 * BookTestSupport.unpaid in a finally block, so it runs even when an assertion fails.
 */
package com.sylevo.cp365.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.dialog.PaymentDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * J37: the medicine shop lists its diseases; a disease opens the list of its medicines, each with its
 * page, and the medicine search by keyword; the cart shows its medicines and the order of the chosen ones
 * goes to the consignee picked from the list; its delivery detail follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MGMTHDeseaseListActivityTest {

    @Test
    public void diseaseOpensItsMedicines() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CaiboApp.getInstance())); // as MainActivity does
        // The item is parsed from JSON in the same shape the home page passes in the "item" extra.
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"011\",\"role_code\":\"011\",\"service_code\":\"011\",\"name\":\"慢病管理\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), MGMTHDeseaseListActivity.class).putExtra("item", item);
        MGMTHDeseaseListActivity shop = Robolectric.buildActivity(MGMTHDeseaseListActivity.class, intent).setup().get();
        // The disease list loads after setup, so the count is read only after this wait.
        LoggedIn.settle(1500);

        RecyclerView diseases = shop.findViewById(R.id.include_recyclerview);
        assertEquals(3, diseases.getAdapter().getItemCount()); // header and two diseases
        // Laying out a 1080 by 1600 area attaches the rows; without it
        // findViewHolderForAdapterPosition returns null.
        diseases.measure(0, 0);
        diseases.layout(0, 0, 1080, 1600);
        // Position 1 is the first disease, because position 0 is the header counted above.
        diseases.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toMedicines = shadowOf(shop).getNextStartedActivity();
        assertEquals(MGMedicineListActivity.class.getName(), toMedicines.getComponent().getClassName());

        // The medicine list is built from the intent the disease click started, so it opens on
        // that disease.
        MGMedicineListActivity medicines = Robolectric.buildActivity(MGMedicineListActivity.class, toMedicines).setup().get();
        LoggedIn.settle(1500);
        RecyclerView list = medicines.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Its search finds medicines by a keyword.
        shadowOf(medicines).clickMenuItem(R.id.menu_search);
        // The search screen is built from the intent the menu click queued on the medicine list.
        MGSearchMedicineActivity search = Robolectric.buildActivity(MGSearchMedicineActivity.class, shadowOf(medicines).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.search_tv_searchcontent)).setText("糖尿病");
        BookTestSupport.click(search.findViewById(R.id.search_btn_search));
        RecyclerView found = search.findViewById(R.id.search_result_list);
        // The search reply arrives later, so the test waits for rows before checking that the
        // keyword found two medicines.
        BookTestSupport.await(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(2, found.getAdapter().getItemCount());
        // A medicine's page shows its name, price and both buttons on the screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The page opened from the first medicine row, clicked on the list laid out earlier.
        MedicineInfoDetailsActivity details = Robolectric.buildActivity(MedicineInfoDetailsActivity.class, shadowOf(medicines).getNextStartedActivity()).setup().get();
        BookTestSupport.await(() -> ((TextView) details.findViewById(R.id.goodsname_tv)).getText().length() > 0);
        // getGlobalVisibleRect returns false for a view that has no visible area on screen, so
        // each of the four views must actually show.
        for (int id : new int[] {R.id.goodsname_tv, R.id.goodspromotionprice_tv, R.id.buynow_btn, R.id.addcar_btn}) {
            assertTrue(details.findViewById(id).getGlobalVisibleRect(new Rect()));
        }

        // The cart screen is built from the intent the cart button queues on the medicine list.
        medicines.findViewById(R.id.cl_shopping_cart).performClick();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(medicines).getNextStartedActivity()).setup().get();
        RecyclerView rows = cart.findViewById(R.id.shopping_list_recyclerview);
        BookTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        // The rows are laid out so getChildAt(0) returns a real row to read its medicine name
        // from.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        assertEquals("二甲双胍缓释片", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_medicine_name)).getText().toString());
        // The order of both lists them one under the other with the fees the server counts, cents included.
        cart.findViewById(R.id.jiesuan_button).performClick();
        // With both rows still ticked, settling opens an order for both medicines.
        MedicineAppointActivity both = Robolectric.buildActivity(MedicineAppointActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        TextView payable = both.findViewById(R.id.tv_pay_total_price);
        // The payable text is filled only when the fee reply comes back, so the test waits for it
        // before comparing the full amount.
        BookTestSupport.await(() -> payable.getText().toString().startsWith("应付"));
        assertEquals("应付金额: ￥56.50", payable.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the fee wait dialog closes with the fees
        ViewGroup orderRows = both.findViewById(R.id.ll_appoint_medicine_list);
        // A larger top for the second row means the rows are stacked, not side by side.
        assertTrue(orderRows.getChildAt(1).getTop() > orderRows.getChildAt(0).getTop());
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.pro_checkbox)).setChecked(false); // the prescription one
        // Settling again after unticking the first row builds a second order screen holding only
        // the other medicine.
        cart.findViewById(R.id.jiesuan_button).performClick();
        MedicineAppointActivity appoint = Robolectric.buildActivity(MedicineAppointActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // The consignee name is filled from a reply, so the test waits for it before opening the
        // list.
        BookTestSupport.await(() -> ((TextView) appoint.findViewById(R.id.tv_user_name)).getText().length() > 0);
        // The consignee list offers both addresses as sliding rows; the one chosen comes back to the order.
        BookTestSupport.click(appoint.findViewById(R.id.layout_user_info));
        Intent toConsignees = shadowOf(appoint).getNextStartedActivity();
        RecieverInfoActivity consignees = Robolectric.buildActivity(RecieverInfoActivity.class, toConsignees).setup().get();
        RecyclerView people = consignees.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> people.getAdapter().getItemCount() == 2);
        BookTestSupport.click(people.getChildAt(1).findViewById(R.id.rl_content));
        // Activities built with buildActivity are not linked, so the consignee screen's result
        // code and intent are handed to the order screen by hand.
        shadowOf(appoint).receiveResult(toConsignees, shadowOf(consignees).getResultCode(), shadowOf(consignees).getResultIntent());
        assertEquals("李四", ((TextView) appoint.findViewById(R.id.tv_user_name)).getText().toString());
        // Submitting the order is expected to show the payment dialog rather than start a screen
        // at once.
        BookTestSupport.click(appoint.findViewById(R.id.btn_submit));
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.insurance_ll).getVisibility()); // no insurance asked
        // Confirming the payment dialog starts the delivery detail screen for the new order.
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        // The detail intent carries the order id from the submit reply, read under the "orderid"
        // key.
        Intent toDetail = shadowOf(appoint).getNextStartedActivity();
        assertEquals(MedicineDeliverDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("M2001", toDetail.getStringExtra("orderid"));
        MedicineDeliverDetailActivity delivery = Robolectric.buildActivity(MedicineDeliverDetailActivity.class, toDetail).setup().get();
        TextView orderId = delivery.findViewById(R.id.tv_order_id);
        // The order id label is filled from a later reply, so the test waits for any text before
        // comparing.
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        assertEquals("预约号 M2001", orderId.getText().toString());
        assertFalse(LaunchChain.visibleTexts(delivery).toString().contains("null")); // no courier before dispatch
    }

    /** The home page opens the medicines with no disease chosen when none matches its code; they still open. */
    @Test
    public void medicinesOpenWithNoDiseaseChosen() throws Exception {
        // A ServiceItem list is passed under "items" in place of a chosen disease, as the home
        // page does.
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CaiboApp.getInstance()));
        ServiceItemData.ServiceItem disease = new ServiceItemData.ServiceItem();
        disease.setCode("001");
        disease.setName("糖尿病");
        ArrayList<ServiceItemData.ServiceItem> items = new ArrayList<>();
        items.add(disease);
        Intent intent = new Intent(CaiboApp.getInstance(), MGMedicineListActivity.class).putParcelableArrayListExtra("items", items);
        MGMedicineListActivity medicines = Robolectric.buildActivity(MGMedicineListActivity.class, intent).setup().get();
        LoggedIn.settle(1500);
        // Even with no disease chosen, the tab strip holds one tab, made from the single item
        // passed in.
        assertEquals(1, ((TabLayout) medicines.findViewById(R.id.tab_for_desease)).getTabCount());
    }

    @Test
    public void searchCountsOnlyAMedicineTheCartTook() throws Exception {
        // createDirectories succeeds if the directory already exists, and Files.write replaces any
        // earlier file, so reruns start from the same reply.
        Path dir = Files.createDirectories(Paths.get("target/backend-cart-refused"));
        // This reply refuses the add with a non-success code.
        Files.write(dir.resolve("addMedicineToCart.json"), "{\"code\":\"1001\",\"message\":\"库存不足\"}".getBytes(StandardCharsets.UTF_8));
        // The directory with the changed reply is listed before the sample data, joined with the
        // platform's path separator.
        System.setProperty("cp365.backend.data", dir + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BookTestSupport.loggedIn(CaiboApp.getInstance());
            MGSearchMedicineActivity search = Robolectric.buildActivity(MGSearchMedicineActivity.class).setup().get();
            TextView count = search.findViewById(R.id.tv_medicine_count);
            // The count label starts at "1" from the sample cart; waiting for it fixes the value
            // the add must leave unchanged.
            BookTestSupport.await(() -> "1".equals(count.getText().toString()));
            ((TextView) search.findViewById(R.id.search_tv_searchcontent)).setText("糖尿病");
            BookTestSupport.click(search.findViewById(R.id.search_btn_search));
            RecyclerView found = search.findViewById(R.id.search_result_list);
            BookTestSupport.await(() -> found.getAdapter().getItemCount() > 0);
            found.measure(0, 0);
            found.layout(0, 0, 1080, 1600);
            // Clicking the cart icon on the first search result sends the add request that the
            // reply above refuses.
            found.getChildAt(0).findViewById(R.id.img_shopping_cart).performClick();
            LoggedIn.settle(1500);
            assertEquals("1", count.getText().toString()); // the server refused the add
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** The cart in edit mode comes back from a medicine's page with nothing chosen to delete. */
    @Test
    public void cartInEditModeReturnsWithNothingChosen() throws Exception {
        BookTestSupport.loggedIn(CaiboApp.getInstance());
        // The controller is kept so the lifecycle can be cycled on the same activity below.
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = controller.get();
        RecyclerView rows = cart.findViewById(R.id.shopping_list_recyclerview);
        BookTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        // The edit menu item switches the cart into edit mode before leaving.
        shadowOf(cart).clickMenuItem(R.id.addresslist_edit);
        // Pausing, stopping, restarting, starting and resuming plays out a return from another
        // screen without creating a new activity.
        controller.pause().stop().restart().start().resume();
        LoggedIn.settle(1500);
        // A disabled delete button shows that no row is chosen after the return.
        assertFalse(cart.findViewById(R.id.delete_button).isEnabled());
    }

    /** A cart reply without its total shows the total of the medicines in it. */
    @Test
    public void cartWithoutServerTotalCountsItsMedicines() throws Exception {
        Path dir = Files.createDirectories(Paths.get("target/backend-cart-no-total"));
        String list = new String(Files.readAllBytes(Paths.get(BackendStandIn.SAMPLE_DATA, "getShoppingCartMedicineList.json")), UTF_8);
        // The totalPrice field is removed together with its trailing comma, so the JSON stays
        // valid and the cart must add up the medicines itself.
        Files.write(dir.resolve("getShoppingCartMedicineList.json"), list.replace("\"totalPrice\":\"52.00\",", "").getBytes(UTF_8));
        System.setProperty("cp365.backend.data", dir + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BookTestSupport.loggedIn(CaiboApp.getInstance());
            ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            RecyclerView rows = cart.findViewById(R.id.shopping_list_recyclerview);
            BookTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
            // The expected amount equals the removed server total, so the sum of the two medicines
            // must come to the same value.
            assertEquals("￥52.00", ((TextView) cart.findViewById(R.id.tv_total_amount)).getText().toString());
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** An order whose reply carries no medicine list still shows its consignee, whose address opens the map. */
    @Test
    public void deliveryDetailWithoutMedicinesShowsTheConsignee() throws Exception {
        Path data = Files.createTempDirectory("delivery");
        String order = new String(Files.readAllBytes(Paths.get(BackendStandIn.SAMPLE_DATA, "getSelectOrderForShopData.json")), UTF_8);
        // (?s) lets . match line breaks, and the greedy .* runs to the last ']' in the file, so
        // everything from the comma before "medicalList" to that bracket is cut out.
        Files.write(data.resolve("getSelectOrderForShopData.json"), order.replaceAll("(?s),\\s*\"medicalList\":\\[.*\\]", "").getBytes(UTF_8));
        System.setProperty("cp365.backend.data", data + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BookTestSupport.loggedIn(CaiboApp.getInstance());
            Intent intent = new Intent(CaiboApp.getInstance(), MedicineDeliverDetailActivity.class).putExtra("orderid", "M2001");
            MedicineDeliverDetailActivity delivery = Robolectric.buildActivity(MedicineDeliverDetailActivity.class, intent).setup().get();
            TextView address = delivery.findViewById(R.id.order_detail_reach_address);
            // The address label is filled from the order reply, so the test waits for any text
            // before comparing it.
            BookTestSupport.await(() -> address.getText().length() > 0);
            assertEquals("北京市朝阳区建国路1号", address.getText().toString());
            // The location icon, which opens the map, stays visible even though the reply carries
            // no medicine list.
            assertEquals(View.VISIBLE, delivery.findViewById(R.id.order_detail_reach_location_iv).getVisibility());
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** A consignee whose address carries no city code is told the service area, as one outside it is. */
    @Test
    public void consigneeWithoutCityCodeIsToldTheServiceArea() throws Exception {
        Path data = Files.createTempDirectory("consignee");
        String addresses = new String(Files.readAllBytes(Paths.get(BackendStandIn.SAMPLE_DATA, "selectConsigneeAddressByUserId.json")), UTF_8);
        // Removing the CITYCODE pair with its trailing comma leaves an address with no city code
        // but valid JSON.
        Files.write(data.resolve("selectConsigneeAddressByUserId.json"), addresses.replace("\"CITYCODE\":\"131\",", "").getBytes(UTF_8));
        System.setProperty("cp365.backend.data", data + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BookTestSupport.loggedIn(CaiboApp.getInstance());
            ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            RecyclerView rows = cart.findViewById(R.id.shopping_list_recyclerview);
            BookTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
            cart.findViewById(R.id.jiesuan_button).performClick();
            MedicineAppointActivity appoint = Robolectric.buildActivity(MedicineAppointActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
            BookTestSupport.await(() -> ((TextView) appoint.findViewById(R.id.tv_user_name)).getText().length() > 0);
            // Submitting with that consignee is expected to be refused with the service-area
            // message, not to reach payment.
            BookTestSupport.click(appoint.findViewById(R.id.btn_submit));
            assertTrue(LaunchChain.visibleTexts(appoint).contains("[dialog] 送药到家服暂时仅开通北京核心区域，请重新填写收货人信息。"));
        } finally {
            BookTestSupport.unpaid();
        }
    }
}
