/*
 * Holds named int constants for drawables; no member computes anything, and all but one field are
 * literals fixed at compile time.
 */
package app.drawables.notification;

public final class DrawableIds {

    public static final int background_tab = 2131231049;

    public static final int notification_action_background = 2131232359;

    public static final int notification_bg = 2131232360;

    public static final int notification_bg_low = 2131232361;
    public static final int notification_bg_low_normal = 2131232362;
    public static final int notification_bg_low_pressed = 2131232363;
    public static final int notification_bg_normal = 2131232364;
    public static final int notification_bg_normal_pressed = 2131232365;
    public static final int notification_icon_background = 2131232366;
    public static final int notification_template_icon_bg = 2131232367;
    public static final int notification_template_icon_low_bg = 2131232368;
    public static final int notification_tile_bg = 2131232369;
    public static final int notify_panel_notification_icon_bg = 2131232370;



    /**
     * Assigned in the static block, so not a compile-time constant: callers read it at runtime and
     * cannot use it as a switch case label.
     */
    public static final int psts_background_tab;

    static {
        psts_background_tab = 2131232614;
    }

}
