/*
 * Shows a list of bank cards in a dialog so the user can pick one for a cash-out screen, and
 * offers a link to card management for any role except FINANCIER. The caller sets the cards, the
 * current selection and the CashOutFragment before the view is created. onViewCreated then builds
 * the adapter and queues a refresh that loads the cards. A tap highlights the chosen row, and a
 * delayed task then hands that card to the CashOutFragment and closes the dialog.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.velritia.panda.R;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.dao.entity.store.Bankcard;
import com.velritia.panda.module.common.user.BankcardListActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.user.adapter.BankcardAdapter;
import ui.fragment.BaseDialogFragment;

import java.util.List;

public class BankcardDialogFragment extends BaseDialogFragment {

    /**
     * Read only when a queued refresh runs, so a later setBankcards shows up only after the next
     * postRefresh.
     */
    private List<Bankcard> bankcards;
    private Bankcard selectedCard;
    private CashOutFragment cashOutFragment;

    private BankcardAdapter adapter;

    @BindView(R.id.bankcard_list)
    ListView mListView;
    @BindView(R.id.bankcard_mgr_lyt)
    View mVMgrLyt;

    /**
     * Reset on each view creation, so a reopened dialog accepts one new tap.
     */
    private boolean itemClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_bankcard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemClicked = false;

        // selectedCard is read only here, so setSelectedCard must be called before the view is
        // created for the current card to be marked.
        adapter = new BankcardAdapter(selectedCard);
        mListView.setAdapter(adapter);

        // Financiers get no manage entry, and mgr() repeats this role check.
        if (UserSession.getCurrentRole() == Role.FINANCIER) {
            mVMgrLyt.setVisibility(View.GONE);
        }

        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        postTask(new Runnable() {
            @Override
            public void run() {
                adapter.setData(bankcards);
            }
        });
    }

    public void setCashOutFragment(CashOutFragment cashOutFragment) {
        this.cashOutFragment = cashOutFragment;
    }

    public void setBankcards(List<Bankcard> bankcards) {
        this.bankcards = bankcards;
    }

    public void setSelectedCard(Bankcard selectedCard) {
        this.selectedCard = selectedCard;
    }

    @OnItemClick({R.id.bankcard_list})
    void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only the first tap counts; the selection is shown briefly before the dialog closes
        if (itemClicked) return;
        itemClicked = true;

        adapter.setSelectedPosition(position);

        postTaskDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after the 500 delay passed to postTaskDelayed, so the highlighted row stays
                // visible; cashOutFragment has to be set by then.
                cashOutFragment.setBankcard((Bankcard) adapter.getItem(position));
                dismiss();
            }
        }, 500);
    }

    @OnClick({R.id.bankcard_mgr})
    void mgr() {
        if (UserSession.getCurrentRole() == Role.FINANCIER) {
            return;
        }
        Intent intent = new Intent(getContext(), BankcardListActivity.class);
        // The list activity receives the value 1 under "from", and the dialog closes once that
        // activity is started.
        intent.putExtra("from", 1);
        startActivity(intent);
        dismiss();
    }
}
