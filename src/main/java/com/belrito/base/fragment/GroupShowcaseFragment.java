/*
 * Shows a group of showcase pages in a ViewPager2, one CommonShowcaseFragment for each Showcase
 * whose groupId equals this fragment's showcaseId argument. onCreateView runs the Realm query and
 * finds the pager; onViewCreated then hands the fragment and view to ActionRunnable, which can
 * reach the pager through getPager.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.belrito.R;
import com.belrito.base.model.Showcase;

import java.util.List;

import app.checkout.callbacks.ActionRunnable;
import io.realm.Realm;

public class GroupShowcaseFragment extends BaseFragment {
    public String showcaseId;
    /**
     * Query results in the order Realm returns them; adapter positions index directly into this
     * list.
     */
    public List<Showcase> pages;
    private ViewPager2 pager;

    public class ShowcasePagerAdapter extends FragmentStateAdapter {
        public ShowcasePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            Bundle args = new Bundle();
            args.putString("showcaseId", pages.get(position).id);
            CommonShowcaseFragment fragment = new CommonShowcaseFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    public ViewPager2 getPager() {
        return pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_showcase, container, false);
        showcaseId = getArguments() != null ? getArguments().getString("showcaseId") : null;
        // Must run before the adapter is asked for its count, because getItemCount reads pages.
        pages = Realm.getDefaultInstance().where(Showcase.class).equalTo("groupId", showcaseId).findAll();
        pager = view.findViewById(R.id.pager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so pages and the pager are already set when ActionRunnable gets
        // the view.
        new ActionRunnable(this, view, 3).run();
    }
}
