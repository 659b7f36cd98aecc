/*
 * Builds and validates the question block of the order form from the first booking info's question
 * list. On its first bind it turns each question into a remark entry, a language picker, a hotel
 * pickup question or a text field, and hides itself when nothing visible was added. The hotel
 * question follows the fragment's hotelListStatus and is set up again through onHotelListFetched
 * when the fetch ends. validate writes the chosen language, the chosen hotel and the typed answers
 * into OrderInfo.questions.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.support.util.ToastUtil;

import java.util.ArrayList;

public class DoOrderFragment$QAListVH extends DoOrderFragment$DoOrderVH implements DoOrderFragment$HotelListFetchListener {
    public DoOrderFragment$QAListVH(DoOrderFragment fragment, View itemView) {
        super(fragment, itemView);
    }

    LinearLayout container;

    /**
     * Set on the first bind so views are added to container only once, however often the row is
     * rebound.
     */
    private boolean initialized;
    private boolean hasLangService, hasHotelPickup, hasSpecialQuestion;
    private String langQuestionId;
    private String hotelQuestionId, hotelQuestionMessage;
    private View specialQuestionView;
    BookingInfoPo$QuestionItemPo specialQuestion;
    private ArrayList<TextInputLayout> inputLayouts = new ArrayList<>();
    /**
     * Index into bookingInfo.langServices picked in the dialog, -1 until a pick is made;
     * selectedHotelIndex does the same for fragment.hotelPickupList.
     */
    int selectedLangIndex = -1;
    int selectedHotelIndex = -1;

    @Override
    public void bindAdapter(DoOrderFragment$MyAdapter adapter) {
        super.bindAdapter(adapter);
        if (initialized) {
            return;
        }
        initialized = true;

        // This holder is only created for the question row type, which the adapter only uses when
        // the first booking info has a non-empty question list.
        BookingInfoPo bookingInfo = OrderInfo.getInstance().preOrderResult.bookingInfos[0];

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

        for (BookingInfoPo$QuestionItemPo item : bookingInfo.questionList) {
            // Questions with a positive fieldType get no view; they go into OrderInfo.remarks,
            // keyed by fieldType with the question id as value, just as in the adapter
            // constructor.
            if (item.fieldType > 0) {
                OrderInfo.getInstance().remarks.put(item.fieldType, item.id);
                continue;
            }

            if ("1000".equals(item.id)) {  // 带有语言服务选择的
                if (bookingInfo.langServices == null || bookingInfo.langServices.length <= 0) {
                    continue;
                }

                hasLangService = true;
                langQuestionId = item.id;

                View langView = inflater.inflate(R.layout.question_language_service, container, false);
                TextView langSelectedView = (TextView)langView.findViewById(R.id.question_lang_selected);
                langView.setOnClickListener(new LangPickerOpener(this, bookingInfo, langSelectedView));
                container.addView(langView);
                continue;
            }

            if ("100".equals(item.extType)) {  // 下拉框
                hasSpecialQuestion = true;
                specialQuestionView = inflater.inflate(R.layout.question_hotel_pickup, container, false);
                specialQuestion = item;
                setupSpecialQuestion();
                container.addView(specialQuestionView);
                continue;
            }

            // Every other question becomes a text field whose tag carries the question, which
            // validate reads back for its id and title.
            TextInputLayout box = (TextInputLayout) inflater.inflate(R.layout.traveller_editor_item, container, false);
            box.setHint(item.title);
            box.setTag(item);
            inputLayouts.add(box);
            container.addView(box);
        }

        // Hidden only when no text field, hotel question or language picker was added, for example
        // when every question was a remark.
        if (inputLayouts.size() == 0 && !hasSpecialQuestion && !hasLangService) {
            this.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one of three states of the hotel question. At -1 it registers this holder as the
     * fragment's hotelListListener and shows only the loading text. At 1 it shows a text field and
     * adds it to inputLayouts, so validate requires it. At 0 it shows the picker and sets
     * hasHotelPickup, so validate requires a hotel choice.
     */
    private void setupSpecialQuestion() {
        LinearLayout selectContainer = (LinearLayout)specialQuestionView.findViewById(R.id.question_hotel_select_container);
        TextInputLayout hotelInput = (TextInputLayout)specialQuestionView.findViewById(R.id.question_hotel_input);
        TextView loadingView = (TextView)specialQuestionView.findViewById(R.id.question_hotel_loading);
        if (fragment.hotelListStatus == -1) {  // loading
            fragment.hotelListListener = this;

            loadingView.setVisibility(View.VISIBLE);
            selectContainer.setVisibility(View.GONE);
            hotelInput.setVisibility(View.GONE);
        } else if (fragment.hotelListStatus == 1) {  // no hotel
            loadingView.setVisibility(View.GONE);
            selectContainer.setVisibility(View.GONE);
            hotelInput.setVisibility(View.VISIBLE);
            hotelInput.setHint(specialQuestion.title);
            hotelInput.setTag(specialQuestion);
            inputLayouts.add(hotelInput);
        } else if (fragment.hotelListStatus == 0) {  // hotel list
            loadingView.setVisibility(View.GONE);
            selectContainer.setVisibility(View.VISIBLE);
            hotelInput.setVisibility(View.GONE);

            hasHotelPickup = true;
            hotelQuestionId = specialQuestion.id;
            hotelQuestionMessage = specialQuestion.message;

            final TextView hotelSelectedView = (TextView)specialQuestionView.findViewById(R.id.question_hotel_selected);
            selectContainer.setOnClickListener(new HotelPickerOpener(this, hotelSelectedView));
        }
    }

    /**
     * Refills OrderInfo.questions in the order language, hotel, text fields, and stops at the
     * first missing one. Answers added before a failure stay in the list until the next call.
     */
    @Override
    public boolean validate() {
        // Without an adapter, or with no questions, there is nothing to check.
        if (adapter == null || !adapter.hasQuestions) {
            return true;
        }

        OrderInfo order = OrderInfo.getInstance();
        // Cleared first so answers from an earlier call are not added twice.
        order.questions.clear();
        BookingInfoPo bookingInfo = OrderInfo.getInstance().preOrderResult.bookingInfos[0];
        if (hasLangService) {
            if (selectedLangIndex < 0 || selectedLangIndex >= bookingInfo.langServices.length) {
                ToastUtil.show(fragment.activity, "请选择服务语言");
                return false;
            }
            order.questions.add(new OrderInfo$Question(langQuestionId, bookingInfo.langServices[selectedLangIndex]));
        }

        // While the hotel list is still loading, hasHotelPickup is unset and the hotel field is
        // not in inputLayouts, so the hotel question adds no answer and does not stop validation.
        if (hasHotelPickup) {
            if ( selectedHotelIndex < 0 || selectedHotelIndex >= fragment.hotelPickupList.size()) {
                ToastUtil.show(fragment.activity, TextUtils.isEmpty(hotelQuestionMessage) ? "请选择酒店" : hotelQuestionMessage);
                return false;
            }
            HotelPickupInfo hotel = fragment.hotelPickupList.get(selectedHotelIndex);
            // The answer joins the hotel id and name with "_#_", so id 12 and name Plaza give
            // "12_#_Plaza".
            order.questions.add(new OrderInfo$Question(hotelQuestionId, hotel.id + "_#_" + hotel.name));
        }

        for (TextInputLayout box : inputLayouts) {
            BookingInfoPo$QuestionItemPo item = (BookingInfoPo$QuestionItemPo)box.getTag();

            String input = box.getEditText().getText().toString();
            // TextUtils.isEmpty only rejects an empty string, so an answer made of spaces passes.
            if (TextUtils.isEmpty(input)) {
                ToastUtil.show(fragment.activity, "请填写" + item.title);
                return false;
            }

            order.questions.add(new OrderInfo$Question(item.id, input));
        }

        return true;
    }

    @Override
    public void onHotelListFetched(int result, ArrayList<HotelPickupInfo> hotels) {
        // The arguments are not used; setupSpecialQuestion reads the status from the fragment
        // again. The fragment delivers this call on the UI thread.
        setupSpecialQuestion();
    }

    /**
     * Opens the language dialog with the current pick, -1 when there is none, and gives it a
     * listener that records the new pick.
     */
    static class LangPickerOpener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LangServiceDialog.create(holder.itemView.getContext(), bookingInfo.langServices, holder.selectedLangIndex, new LangSelectedListener(this)).show();
        }

        final DoOrderFragment$QAListVH holder;
        final BookingInfoPo bookingInfo;
        final TextView langServiceView;

        LangPickerOpener(DoOrderFragment$QAListVH holder, BookingInfoPo bookingInfo, TextView langServiceView) {
            super();
            this.holder = holder;
            this.bookingInfo = bookingInfo;
            this.langServiceView = langServiceView;
        }
    }

    /**
     * Stores the picked index on the holder and shows that language in the row; validate later
     * checks this index against langServices.
     */
    static class LangSelectedListener implements OnItemSelectedListener {
        final LangPickerOpener outer;

        LangSelectedListener(LangPickerOpener outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void onItemSelected(int index) {
            outer.holder.selectedLangIndex = index;
            outer.langServiceView.setText(outer.bookingInfo.langServices[index]);
        }
    }

    /**
     * Opens the hotel dialog with the question title, the fragment's hotel list and the current
     * pick.
     */
    static class HotelPickerOpener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HotelPickupDialog.create(holder.itemView.getContext(), holder.specialQuestion.title, holder.fragment.hotelPickupList, holder.selectedHotelIndex, new HotelSelectedListener(this)).show();
        }

        final DoOrderFragment$QAListVH holder;
        final TextView hotelSelectedView;

        HotelPickerOpener(DoOrderFragment$QAListVH holder, TextView hotelSelectedView) {
            super();
            this.holder = holder;
            this.hotelSelectedView = hotelSelectedView;
        }
    }

    /**
     * Stores the picked index and shows that hotel's name; validate later looks the index up in
     * the same fragment list.
     */
    static class HotelSelectedListener implements OnItemSelectedListener {
        @Override
        public void onItemSelected(int index) {
            outer.holder.selectedHotelIndex = index;
            outer.hotelSelectedView.setText(outer.holder.fragment.hotelPickupList.get(index).name);
        }

        final HotelPickerOpener outer;

        HotelSelectedListener(HotelPickerOpener outer) {
            super();
            this.outer = outer;
        }
    }
}
