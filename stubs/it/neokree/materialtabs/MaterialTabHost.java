/*
 * Replacement for it.neokree materialtabs (not served here): a row of tabs. A tap on a tab selects it
 * and tells the tab's listener; setSelectedNavigationItem only marks a tab.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout
{
    private final List<MaterialTab> tabs = new ArrayList<>();

    public MaterialTabHost(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab()
    {
        return new MaterialTab(getContext(), false);
    }

    public void addTab(MaterialTab tab)
    {
        tab.host = this;
        tab.setPosition(tabs.size());
        tabs.add(tab);
        tab.setSelected(tabs.size() == 1);
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setSelectedNavigationItem(int position)
    {
        for (MaterialTab tab : tabs)
        {
            tab.setSelected(tab.getPosition() == position);
        }
    }

    void onTabClicked(MaterialTab tab)
    {
        if (tab.isSelected())
        {
            if (tab.getTabListener() != null)
            {
                tab.getTabListener().onTabReselected(tab);
            }
            return;
        }
        for (MaterialTab other : tabs)
        {
            if (other.isSelected())
            {
                other.setSelected(false);
                if (other.getTabListener() != null)
                {
                    other.getTabListener().onTabUnselected(other);
                }
            }
        }
        tab.setSelected(true);
        if (tab.getTabListener() != null)
        {
            tab.getTabListener().onTabSelected(tab);
        }
    }
}
