/*
 * Creates a new fragment for a tab status on every call; MainActivity caches what it gets.
 */
package com.jalrotro.qbm.ui.main;

import android.support.v4.app.Fragment;

import com.jalrotro.qbm.ui.card.fragment.WhiteCardFragment;
import com.jalrotro.qbm.ui.mall.fragment.MallFragment;
import com.jalrotro.qbm.ui.my.fragment.MoreFragment;
import com.jalrotro.qbm.ui.repayment.fragment.RepaymentFragment;

/**
 * The fragments of MainActivity's tabs.
 */
public class FragmentFactory {
    /**
     * Order matters: MainActivity pairs values()[i] with its i-th tab id, so reordering the
     * constants rewires the tab buttons.
     */
    public enum FragmentStatus {
        Mall, WhiteCard, RentLend, More
    }

    /** The tab's fragment, or null while that tab has none. */
    public static Fragment createFragment(FragmentStatus status) {
        switch (status) {
            case Mall:
                return new MallFragment();
            case WhiteCard:
                return new WhiteCardFragment();
            case RentLend:
                // The RentLend tab shows repayments.
                return new RepaymentFragment();
            case More:
                return new MoreFragment();
            default:
                return null;
        }
    }
}
