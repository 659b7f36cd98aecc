/*
 * Robolectric tests of the booking form (DoOrderFragment in DetailActivity's container) and its
 * editors, pickers and confirm. openForm rebuilds what the detail screen gathers before the form
 * opens. It fills the PreOrderInfo singleton with the title, the day, and the combos fetched for
 * that day. It sets counts per age band, posts the pre-order, and stores the result in the
 * OrderInfo singleton before placing the fragment. Both singletons outlive a test, so setUp clears
 * them and pins the stub server's clock first. The helpers reach rows by scrolling the form's list
 * and read every validation outcome from the latest toast or dialog.
 */
package com.valmetor.business.detail.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.detail.pay.PayActivity;
import com.valmetor.business.detail.preorder.ComboInfoPo;
import com.valmetor.business.detail.preorder.ComboInfoPo$SingleAgeBandPo;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.user.UserManager;
import com.valmetor.business.user.login.LoginRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Set only by openForm; tests that build no form never touch this field or form.
     */
    private DetailActivity activity;
    private DoOrderFragment form;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Pins the stub server's notion of now, so the booked day and the server's replies never
        // depend on the real clock.
        StubServer.setNow(LocalDate.of(2026, 3, 2).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // PreOrderInfo and OrderInfo are singletons. Clearing them keeps one test's combos,
        // travellers and pre-order out of the next.
        PreOrderInfo.clearInstance();
        OrderInfo.reset();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * The booking form of pno on Wednesday 2026-03-04 with the first combo and counts per age band,
     * reached as the detail screen reaches it: the combos of the day, the pre-order (order/submit),
     * then DoOrderFragment in the detail screen's container.
     */
    private void openForm(String pno, String title, int... counts) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(DetailActivity.PRODUCT_NO_KEY, pno);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        PreOrderInfo pre = PreOrderInfo.getInstance();
        pre.productTitle = title;
        // formatDateInfo returns an array whose first element is the day string; it is sent as
        // "day" below, so the request matches the date the form shows.
        pre.setDateInfo(PreOrderInfo.formatDateInfo(new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-04")));
        HashMap<String, String> params = new HashMap<>();
        params.put("pno", pno);
        params.put("day", pre.getDateInfo()[0]);
        // The same request the detail screen makes for a day's combos. The TypeToken subclass
        // keeps the generic result type that erasure would lose.
        ResultPo<ArrayList<ComboInfoPo>> combos = TestSupport.post("http://mapi.app.example/product/priceByDay", params,
                new TypeToken<ResultPo<ArrayList<ComboInfoPo>>>() {
                }.getType());
        pre.comboList = combos.result;
        pre.comboIndex = 0;
        // Counts are applied to the first price entry's age bands in order. For example, counts 2,
        // 1 set two in band 0 and one in band 1, which the form shows as two adults and one child.
        // Passing more counts than bands would throw.
        ComboInfoPo$SingleAgeBandPo[] bands = pre.getSelectedCombo().priceInfo[0].ageBands;
        for (int i = 0; i < counts.length; i++) {
            bands[i].setOrderNum(counts[i]);
        }
        // The pre-order needs the combo code and the traveller parameters, and those parameters
        // are built from the band counts, so the counts must be set first.
        params.put("gradeCodeExt", pre.getComboCode());
        params.putAll(pre.buildTravellerParams());
        ResultPo<PreOrderResultPo> preOrder = TestSupport.post("https://mapi.shop.example/order/submit", params,
                new TypeToken<ResultPo<PreOrderResultPo>>() {
                }.getType());
        OrderInfo.getInstance().preOrderResult = preOrder.result;
        activity.setContentFragment(DoOrderFragment.class, new Bundle(), R.id.container, 1, true, "BaseActivity.setContentFragment", true);
        // The fragment transaction commits later on the main looper, so the fragment is polled
        // until it is in the container.
        TestSupport.waitFor(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof DoOrderFragment);
        form = (DoOrderFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        // The adapter exists only once the fragment has built its list. The scroll-based helpers
        // below need it.
        TestSupport.waitFor(() -> form.adapter != null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, such as a click's dialog or toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the bottom button, which on the form validates it and confirms the order. */
    private void confirm() {
        // The confirm button belongs to the activity, not to the fragment's list.
        activity.findViewById(R.id.detail_order_immediately).performClick();
        idle();
    }

    private void confirmExpecting(String toast) {
        confirm();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Scrolls the form's list to a row, as the user does, so that its holder exists. */
    private void scrollTo(int position) {
        // Row holders exist only after their rows are laid out. Scrolling first keeps
        // contactHolder, travellerHolder and qaListHolder from being null.
        form.recyclerView.scrollToPosition(position);
        idle();
    }

    private void fillContact(String name, String mobile, String email) {
        scrollTo(1);
        form.contactHolder.contactNameInput.setText(name);
        form.contactHolder.contactMobileInput.setText(mobile);
        form.contactHolder.contactEmailInput.setText(email);
    }

    /** The label of the form's traveller row i (the rows follow the section's title). */
    private TextView travellerLabel(int i) {
        scrollTo(2);
        // Child 0 of the traveller row is the section title, so traveller i is child i + 1.
        return (TextView) ((ViewGroup) form.travellerHolder.itemView).getChildAt(i + 1).findViewById(R.id.doorder_traveller_label);
    }

    private EditTravellerInfoDialog editTraveller(int i) {
        travellerLabel(i).performClick();
        idle();
        return (EditTravellerInfoDialog) ShadowDialog.getLatestDialog();
    }

    private void saveExpecting(EditTravellerInfoDialog dialog, String toast) {
        dialog.saveButton.performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a date field and sets the date picker it opens (month from 0). */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        // The month is counted from 0 as DatePicker counts it. Month 5 therefore appears as 6 in
        // the field's text.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** An adult with the fields the seed asks for (name, gender, certificate, contact). */
    private void fillAdult(int i, String name) {
        EditTravellerInfoDialog dialog = editTraveller(i);
        dialog.chineseNameLayout.getEditText().setText(name);
        dialog.maleRadio.setChecked(true);
        dialog.certNumberInput.setText("110101199001011234");
        dialog.contactInput.setText("wang@example.com");
        dialog.saveButton.performClick();
        idle();
    }

    /** The question rows: the language and the hotel choice, or the free-text boxes. */
    private ViewGroup questions() {
        // The question rows are row 3 of the form's list.
        scrollTo(3);
        return form.qaListHolder.container;
    }

    /** P1007's questions: the return flight, and the hotel as free text (it has no hotel list). */
    private void answerFlightAndHotel() {
        ViewGroup questions = questions();
        ((TextInputLayout) questions.getChildAt(0)).getEditText().setText("HU7781");
        TextInputLayout hotel = (TextInputLayout) questions.findViewById(R.id.question_hotel_input);
        // The free-text hotel input becomes visible only after the flight answer is in, so it is
        // polled.
        TestSupport.waitFor(() -> hotel.getVisibility() == View.VISIBLE);
        hotel.getEditText().setText("三亚湾红树林度假酒店");
    }

    @Test
    public void theFormShowsTheBookingAndTheBriefMovesAtHalfTheScrollSpeed() throws Exception {
        openForm("P1001", "丽江古城+玉龙雪山3日跟团游", 2, 1);
        View page = form.getView();
        assertEquals("丽江古城+玉龙雪山3日跟团游", text(page, R.id.doorder_title));
        assertEquals("2026-03-04 周三", text(page, R.id.doorder_date));
        assertEquals("标准双人间", text(page, R.id.doorder_combo_title));
        assertEquals("2成人, 1儿童", text(page, R.id.doorder_traveller_num));

        form.recyclerView.scrollBy(0, 40);
        idle();
        // A 40 px scroll of the list moves the brief up by half of that: -40 / 2 = -20.
        assertEquals(-20f, form.productBriefLayout.getY(), 0.01);
    }

    @Test
    public void theContactIsCheckedNameMobileEmailInThatOrder() throws Exception {
        openForm("P1007", "三亚蜈支洲岛一日游", 1);
        // With nothing filled in, confirm stops at the contact's name first.
        scrollTo(2);
        confirmExpecting("请填写联系人姓名");
        fillContact("王小明", "", "");
        // An empty mobile and a 7-digit one both get the same mobile message. An email without a
        // domain is refused next. Once the contact is valid, the traveller check comes up.
        confirmExpecting("请填写正确的联系人手机号");
        fillContact("王小明", "1390000", "");
        confirmExpecting("请填写正确的联系人手机号");
        fillContact("王小明", "13900000009", "wang@");
        confirmExpecting("请填写正确的联系人邮箱");
        fillContact("王小明", "13900000009", "wang@example.com");
        confirmExpecting("请点击填写出行旅客信息");
    }

    @Test
    public void savedContactsAndPassengersNeedALoginThenFillTheForm() throws Exception {
        openForm("P1007", "三亚蜈支洲岛一日游", 1);
        scrollTo(1);
        // While logged out, picking a saved contact or passenger shows a login prompt instead of
        // the list.
        form.contactHolder.selectContactButton.performClick();
        assertEquals("选择常用联系人需先登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_msg));
        ((View) travellerLabel(0).getParent()).findViewById(R.id.doorder_traveller_contact).performClick();
        assertEquals("选择常用旅客需先登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_msg));

        // Logged in, the user's saved contact and passenger fill the form.
        TestSupport.login("13800000001", "secret1");
        form.contactHolder.selectContactButton.performClick();
        pickFirstPerson();
        assertEquals("艾丽", form.contactHolder.contactNameInput.getText().toString());
        assertEquals("13800000001", form.contactHolder.contactMobileInput.getText().toString());
        ((View) travellerLabel(0).getParent()).findViewById(R.id.doorder_traveller_contact).performClick();
        pickFirstPerson();
        EditTravellerInfoDialog passenger = (EditTravellerInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("艾丽", passenger.chineseNameLayout.getEditText().getText().toString());
    }

    @Test
    public void aSavedPeopleListFillsWhenItsReplyCameWhileItWasOpening() throws Exception {
        TestSupport.login("13800000001", "secret1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PeopleListDialog people = PeopleListDialog.create(host, 1, 1, 0, "可选常用旅客", null);
        // show() creates the dialog, which sends the request, before the dialog counts as showing
        people.create();
        TestSupport.awaitReplies();
        people.show();
        TestSupport.waitFor(() -> people.recyclerView.getChildCount() > 0);
    }

    /** Checks the first person the list dialog shows and presses its OK button. */
    private static void pickFirstPerson() {
        PeopleListDialog people = (PeopleListDialog) ShadowDialog.getLatestDialog();
        // The list loads asynchronously, so both the adapter and a first row are awaited before
        // the click.
        TestSupport.waitFor(() -> people.recyclerView.getAdapter() != null && people.recyclerView.getChildCount() > 0);
        // A row click checks that person; OK hands the choice back to the form's field or editor.
        people.recyclerView.getChildAt(0).performClick();
        people.okButton.performClick();
        idle();
    }

    /** The 41 passengers u2 keeps, in the pick dialog: its first page of 20 and the footer. */
    private static PeopleListDialog longPassengerList() {
        // This account keeps enough saved passengers to need more than one page.
        TestSupport.login("13800000002", "secret2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PeopleListDialog people = PeopleListDialog.create(host, 1, 1, 0, "可选常用旅客", null);
        people.show();
        TestSupport.waitFor(() -> people.adapter != null);
        return people;
    }

    @Test
    public void aCheckedPassengerIsTheOnlyRowShownCheckedWhileTheListScrolls() {
        PeopleListDialog people = longPassengerList();
        RecyclerView list = people.recyclerView;
        list.getChildAt(0).performClick();
        // Fifteen steps of 60 px down and fifteen back up (900 px each way) recycle rows. A
        // recycled row must not keep row 0's checked state.
        for (int step = 0; step < 30; step++) {
            list.scrollBy(0, step < 15 ? 60 : -60);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                CompoundButton radio = list.getChildAt(i).findViewById(R.id.people_radio_button);
                // Rows without a radio button, such as the footer, are skipped.
                if (radio != null) {
                    assertEquals(list.getChildAdapterPosition(list.getChildAt(i)) == 0, radio.isChecked());
                }
            }
        }
    }

    @Test
    public void stoppingAtTheFooterAgainWhileItsPageIsComingAsksForItOnce() throws Exception {
        PeopleListDialog people = longPassengerList();
        RecyclerView list = people.recyclerView;
        // Both stops at the footer happen inside this block synchronized on StubServer.class,
        // before any reply is awaited.
        synchronized (StubServer.class) {
            for (int i = 0; i < 2; i++) {
                // Position 20 is the footer after the first page of 20 rows.
                list.scrollToPosition(20);
                idle();
                // a scroll that stops with the footer in view
                list.smoothScrollBy(0, 1);
                list.stopScroll();
            }
        }
        TestSupport.waitFor(() -> people.adapter.getItemCount() > 21);
        TestSupport.awaitReplies();
        idle();
        // page 2 once; page 3 waits for the next stop at the footer, which is still there
        assertEquals(41, people.adapter.getItemCount());
        assertEquals(1, people.adapter.getItemViewType(40));
    }

    @Test
    public void travellerFieldsAreCheckedAndEditingAgainShowsWhatWasSaved() throws Exception {
        openForm("P1001", "丽江古城+玉龙雪山3日跟团游", 1, 1);
        EditTravellerInfoDialog adult = editTraveller(0);
        // Each traveller's title numbers it within its age band, starting at 1.
        assertEquals("成人1", adult.titleView.getText().toString());
        // the type-7 field (身份证) comes after type 6 in the list, and the spinner shows it
        assertEquals("身份证", adult.certSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, adult.leaderView.getVisibility());
        // Checks run in a fixed order: email present, email form, then name, gender and
        // certificate number. Each save shows only the first failure.
        saveExpecting(adult, "邮箱不能为空");
        adult.contactInput.setText("wang@");
        saveExpecting(adult, "请输入正确的邮箱地址");
        // Selecting spinner position 2 makes the same contact input be checked as a mobile number
        // instead of an email.
        adult.contactSpinner.setSelection(2);
        idle();
        adult.contactInput.setText("1390000");
        saveExpecting(adult, "请输入正确的手机号码");
        adult.contactInput.setText("13900000009");
        saveExpecting(adult, "请填写中文姓名");
        adult.chineseNameLayout.getEditText().setText("王小明");
        saveExpecting(adult, "请选择性别");
        adult.maleRadio.setChecked(true);
        saveExpecting(adult, "证件号码不能为空");
        adult.certNumberInput.setText("110101199001011234");
        adult.saveButton.performClick();
        idle();
        // A valid save closes the editor, and the traveller's label on the form takes the Chinese
        // name.
        assertFalse(adult.isShowing());
        assertEquals("王小明", travellerLabel(0).getText().toString());

        EditTravellerInfoDialog child = editTraveller(1);
        assertEquals("儿童1", child.titleView.getText().toString());
        child.chineseNameLayout.getEditText().setText("王小宝");
        child.femaleRadio.setChecked(true);
        // A child's editor also asks for a birthday, checked after name and gender.
        saveExpecting(child, "请选择生日");
        pickDate(child.birthdayView, 2018, 5, 1);
        assertEquals("出生日期：2018-6-1", child.birthdayView.getText().toString());
        child.saveButton.performClick();
        idle();
        assertEquals("王小宝", travellerLabel(1).getText().toString());

        // Reopening rebuilds the editor from the saved traveller, including the contact spinner's
        // position.
        EditTravellerInfoDialog again = editTraveller(0);
        assertEquals("王小明", again.chineseNameLayout.getEditText().getText().toString());
        assertTrue(again.maleRadio.isChecked());
        assertEquals("110101199001011234", again.certNumberInput.getText().toString());
        assertEquals(2, again.contactSpinner.getSelectedItemPosition());
        assertEquals("13900000009", again.contactInput.getText().toString());
    }

    @Test
    public void aTravellerThePreOrderGivesNoFieldsForClosesItsEditor() throws Exception {
        openForm("P1007", "三亚蜈支洲岛一日游", 1);
        // The traveller's fieldsNeeded is removed from the stored pre-order result before the
        // editor opens. The editor then shows an error toast and closes rather than showing an
        // empty form.
        OrderInfo.getInstance().preOrderResult.bookingInfos[0].travellers[0].fieldsNeeded = null;
        EditTravellerInfoDialog dialog = editTraveller(0);
        assertEquals("出错了，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPassportTravellerGivesEnglishNamesValidityNationalityWeightAndHeight() throws Exception {
        // This product asks for passport-style fields, checked in order: English first name,
        // surname, certificate validity, nationality, weight, height.
        openForm("P1014", "普吉岛皮皮岛一日游", 1);
        EditTravellerInfoDialog dialog = editTraveller(0);
        View window = dialog.getWindow().getDecorView();
        dialog.contactInput.setText("wang@example.com");
        dialog.maleRadio.setChecked(true);
        dialog.certNumberInput.setText("E12345678");
        saveExpecting(dialog, "请填写英文名");
        dialog.firstNameLayout.getEditText().setText("Xiaoming");
        saveExpecting(dialog, "请填写英文姓");
        dialog.surNameLayout.getEditText().setText("Wang");
        saveExpecting(dialog, "请选择证件有效期");
        pickDate(dialog.certDateView, 2030, 0, 15);
        assertEquals("证件有效期：2030-1-15", dialog.certDateView.getText().toString());
        saveExpecting(dialog, "请填写证件国籍");
        dialog.certCountryLayout.getEditText().setText("中国");
        saveExpecting(dialog, "请填写体重");
        ((TextView) window.findViewWithTag("weight")).setText("65");
        saveExpecting(dialog, "请填写身高");
        ((TextView) window.findViewWithTag("height")).setText("175");
        dialog.saveButton.performClick();
        idle();
        // The label joins the English first name and surname with no space between them.
        assertEquals("XiaomingWang", travellerLabel(0).getText().toString());
        // The area code is stored though the test never enters one.
        assertEquals("+86", OrderInfo.getInstance().travellers.get(0).get("mobileAreaCode"));

        View again = editTraveller(0).getWindow().getDecorView();
        assertEquals("65", ((TextView) again.findViewWithTag("weight")).getText().toString());
        assertEquals("175", ((TextView) again.findViewWithTag("height")).getText().toString());
        assertEquals("证件有效期：2030-1-15", text(again, R.id.editTravellerIdentifierDate));
    }

    @Test
    public void languageAndHotelAreChosenAndTheConfirmOpensThePayScreen() throws Exception {
        TestSupport.login("13800000001", "secret1");
        // Counts 1, 0: a single adult and no child, so only one traveller must be filled.
        openForm("P1001", "丽江古城+玉龙雪山3日跟团游", 1, 0);
        fillContact("艾丽", "13800000001", "alice@example.com");
        fillAdult(0, "艾丽");
        ViewGroup questions = questions();
        confirmExpecting("请选择服务语言");
        // The first question row opens the language dialog; its second entry is then picked.
        questions.getChildAt(0).performClick();
        LangServiceDialog languages = (LangServiceDialog) ShadowDialog.getLatestDialog();
        idle();
        languages.recyclerView.getChildAt(1).performClick();
        assertEquals("英文", text(questions(), R.id.question_lang_selected));

        confirmExpecting("请选择接送酒店");
        questions().findViewById(R.id.question_hotel_select_container).performClick();
        HotelPickupDialog hotels = (HotelPickupDialog) ShadowDialog.getLatestDialog();
        idle();
        // In the hotel dialog, the second child of the second row shows the no-address text for
        // that hotel.
        assertEquals("暂无地址", ((TextView) ((ViewGroup) hotels.recyclerView.getChildAt(1)).getChildAt(1)).getText().toString());
        hotels.recyclerView.getChildAt(0).performClick();
        assertEquals("丽江古城花间堂", text(questions(), R.id.question_hotel_selected));

        confirm();
        // A successful confirm finishes the detail screen and starts PayActivity with the order's
        // price and number as extras.
        TestSupport.waitFor(activity::isFinishing);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1299f, pay.getFloatExtra("PAY_PRICE", -1), 0.001);
        assertEquals("202603020001", pay.getStringExtra("PAY_ORDER_NUMBER"));
        HashMap<String, String> answers = OrderInfo.getInstance().buildQuestionParams();
        assertEquals("英文", answers.get("questionAnswers[0][answer]"));
        // A picked hotel is answered as its code and name joined by "_#_".
        assertEquals("H01_#_丽江古城花间堂", answers.get("questionAnswers[1][answer]"));
    }

    @Test
    public void aGuestWhoseContactIsRegisteredIsOfferedALoginAndTheAnswersGoOnce() throws Exception {
        // No login here: the guest path is under test.
        openForm("P1007", "三亚蜈支洲岛一日游", 1);
        fillContact("艾丽", "13800000001", "alice@example.com");
        fillAdult(0, "艾丽");
        ViewGroup questions = questions();
        confirmExpecting("请填写返程航班号");
        ((TextInputLayout) questions.getChildAt(0)).getEditText().setText("HU7781");
        TextInputLayout hotel = (TextInputLayout) questions.findViewById(R.id.question_hotel_input);
        TestSupport.waitFor(() -> hotel.getVisibility() == View.VISIBLE);
        confirmExpecting("请填写接送酒店");
        hotel.getEditText().setText("三亚湾红树林度假酒店");

        confirm();
        // The contact's mobile belongs to a registered account, so confirm offers a login instead
        // of placing the order.
        TestSupport.waitFor(() -> "请登录".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title)));
        View login = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("13800000001 已经注册过", text(login, R.id.dialog_msg));
        login.findViewById(R.id.dialog_ok).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // As another guest: the order is made, the guest logged in, and the answers sent once.
        fillContact("王小明", "13900000009", "wang@example.com");
        confirm();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestSupport.waitFor(() -> UserManager.getInstance().isLoggedIn());
        HashMap<String, String> answers = OrderInfo.getInstance().buildQuestionParams();
        // Two questions, each with an id and an answer, give exactly 4 entries.
        assertEquals(4, answers.size());
        assertEquals("2002", answers.get("questionAnswers[0][id]"));
        assertEquals("三亚湾红树林度假酒店", answers.get("questionAnswers[1][answer]"));
    }

    @Test
    public void aConfirmAfterTheStockIsGoneIsSoldOut() throws Exception {
        TestSupport.login("13800000001", "secret1");
        openForm("P1007", "三亚蜈支洲岛一日游", 1);
        fillContact("艾丽", "13800000001", "alice@example.com");
        fillAdult(0, "艾丽");
        answerFlightAndHotel();
        // Meanwhile another order takes the day's stock of 8.
        HashMap<String, String> other = new HashMap<>();
        other.put("pno", "P1007");
        other.put("day", "2026-03-04");
        other.put("gradeCodeExt", "P1007-DAY");
        // Eight travellers of band 1 use up the day's stock of 8. errorCode "0" shows this order
        // was accepted.
        for (int i = 0; i < 8; i++) {
            other.put("travellers[" + i + "][bandId]", "1");
        }
        other.put("contact[name]", "艾丽");
        other.put("contact[mobile]", "13800000001");
        other.put("contact[email]", "alice@example.com");
        ResultPo<OrderResultPo> taken = TestSupport.post("https://mapi.shop.example/order/confirm", other,
                new TypeToken<ResultPo<OrderResultPo>>() {
                }.getType());
        assertEquals("0", taken.errorCode);

        confirm();
        // The form's own confirm then gets the sold-out toast and the screen stays open.
        TestSupport.waitFor(() -> "抱歉，该产品已被抢光了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
