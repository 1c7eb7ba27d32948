/*
 * Replacement for it.neokree materialtabs (not served here): one tab of a MaterialTabHost, a text
 * label that reports taps to its listener through the host.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MaterialTab
{
    private final TextView text;
    private MaterialTabListener listener;
    private int position;
    private boolean selected;
    MaterialTabHost host;

    /**
     * hasIcon is ignored: the tab is always a text label, where the library builds an icon tab.
     */
    public MaterialTab(Context context, boolean hasIcon)
    {
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (host != null)
                {
                    host.onTabClicked(MaterialTab.this);
                }
            }
        });
        setSelected(false);
    }

    public MaterialTab setText(CharSequence title)
    {
        text.setText(title);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener)
    {
        this.listener = listener;
        return this;
    }

    public MaterialTabListener getTabListener()
    {
        return listener;
    }

    public int getPosition()
    {
        return position;
    }

    void setPosition(int position)
    {
        this.position = position;
    }

    public boolean isSelected()
    {
        return selected;
    }

    /** A selected tab is drawn dark with full-strength text, the others light with faded text. */
    void setSelected(boolean selected)
    {
        this.selected = selected;
        text.setBackgroundColor(selected ? 0xFF880E4F : 0xFFE91E63);
        text.setAlpha(selected ? 1f : 0.7f);
    }

    public View getView()
    {
        return text;
    }
}
