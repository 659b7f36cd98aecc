/*
 * Decides which rows the order form list shows, using the first booking info of OrderInfo's
 * pre-order result, and creates a holder for each row type. The rows are a spacer header, the
 * contact form, an optional traveller block, an optional question block and a spacer footer.
 * Creating the contact, traveller and question holders also stores them on the fragment, which is
 * how DoOrderFragment.validate reaches them.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Space;

public class DoOrderFragment$MyAdapter extends RecyclerView.Adapter<DoOrderFragment$DoOrderVH> {
    public DoOrderFragment$MyAdapter(DoOrderFragment fragment) {
        super();
        this.fragment = fragment;
        PreOrderResultPo preOrderResultPo = OrderInfo.getInstance().preOrderResult;

        // Without a usable first booking info the list has no rows at all, and hasTravellers and
        // hasQuestions stay false.
        if (preOrderResultPo == null ||
            preOrderResultPo.bookingInfos == null ||
            preOrderResultPo.bookingInfos.length < 1 ||
            preOrderResultPo.bookingInfos[0] == null)
        {
            itemCount = 0;
            return;
        }

        this.hasQuestions = preOrderResultPo.bookingInfos[0].questionList != null && preOrderResultPo.bookingInfos[0].questionList.length > 0;
        this.hasTravellers = preOrderResultPo.bookingInfos[0].travellers != null && preOrderResultPo.bookingInfos[0].travellers.length > 0;
        // Travellers saved before the questions row is bound already need the remarks prefixes.
        for (int i = 0; hasQuestions && i < preOrderResultPo.bookingInfos[0].questionList.length; i++) {
            BookingInfoPo$QuestionItemPo item = preOrderResultPo.bookingInfos[0].questionList[i];
            if (item.fieldType > 0) {
                OrderInfo.getInstance().remarks.put(item.fieldType, item.id);
            }
        }
        // For example, travellers and questions together give 5 rows, questions alone give 4, and
        // neither gives 3.
        itemCount = 3 + (hasTravellers ? 1 : 0) + (hasQuestions ? 1 : 0);
    }

    @Override
    public DoOrderFragment$DoOrderVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DoOrderFragment$DoOrderVH vh = null;

        switch (viewType) {
            case 0:
                // The header spacer is as tall as the product brief measured before the adapter
                // was built, so the first real row starts below the brief.
                RecyclerView.LayoutParams headerParams = new RecyclerView.LayoutParams(0, fragment.headerHeight);
                Space headerSpace = new Space(parent.getContext());
                headerSpace.setLayoutParams(headerParams);
                vh = new DoOrderFragment$SpaceHeaderVH(fragment, headerSpace);
                break;
            case 1:  // 联系人
                // Kept on the fragment so its validate can call this holder; a newly created
                // holder replaces the earlier reference.
                fragment.contactHolder = new DoOrderFragment$ContactVH(fragment, inflater.inflate(R.layout.doorder_contact, parent, false));
                return fragment.contactHolder;
            case 2: // 出发旅客明细
                fragment.travellerHolder = new DoOrderFragment$TravellerVH(fragment, inflater.inflate(R.layout.doorder_traveller, parent, false));
                return fragment.travellerHolder;
            case 3: // 问题回答列表
                fragment.qaListHolder = new DoOrderFragment$QAListVH(fragment, inflater.inflate(R.layout.doorder_flight, parent, false));
                return fragment.qaListHolder;
            case 4:
                RecyclerView.LayoutParams footerParams = new RecyclerView.LayoutParams(0, (int) fragment.activity.getAlphaStartOffset() + 5);
                Space footerSpace = new Space(parent.getContext());
                footerSpace.setLayoutParams(footerParams);
                vh = new DoOrderFragment$SpaceHeaderVH(fragment, footerSpace);
                break;
        }
        // vh stays null for a view type outside 0 to 4.
        return vh;
    }

    @Override
    public void onBindViewHolder(DoOrderFragment$DoOrderVH holder, int position) {
        // Binding only hands over the adapter; the traveller and question holders build their rows
        // on their first bind.
        holder.bindAdapter(this);
    }

    /**
     * Positions 0 and 1 are fixed. The last position is the footer, the one before it is the
     * question block when there is one, and any other position is the traveller block. With
     * itemCount 4 and only questions, position 2 gives 3 and position 3 gives 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {  // header
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == itemCount - 1) {  // 最后一个
            return 4;
        } else if (hasQuestions && position == itemCount - 2) {  // 问题列表
            return 3;
        } else {  // 出发旅客明细
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public boolean hasHotelPickup() {
        // hasQuestions is checked first, so a missing pre-order result is never dereferenced here.
        return hasQuestions && OrderInfo.getInstance().preOrderResult.bookingInfos[0].hasHotelPickupQuestion();
    }

    private int itemCount = 5;
    public boolean hasTravellers = false, hasQuestions = false;

    final DoOrderFragment fragment;
}
