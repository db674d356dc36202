/*
 * Names each tab after the title of the Showcase at the same position in the fragment's pages
 * list, which the mediator asks for once per tab. An entry that is not a Showcase makes the cast
 * throw.
 */
package showcase;

import androidx.annotation.NonNull;

import com.belrito.base.fragment.GroupShowcaseFragment;
import com.belrito.base.model.Showcase;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ShowcaseTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final GroupShowcaseFragment fragment;

    public ShowcaseTabStrategy(GroupShowcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(((Showcase) fragment.pages.get(position)).title);
    }
}
