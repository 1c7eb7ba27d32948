package b.b.n;

/**
 * Every field here is also declared in e_2 with the same name and value, so a change to either
 * class must be mirrored in the other.
 */
public final class a_2
{
    public static final int abc_vector_test = 0x7f0800cd;

    public static final int notification_action_background = 0x7f080667;
    public static final int notification_bg = 0x7f080668;
    public static final int notification_bg_low = 0x7f080669;
    public static final int notification_bg_low_normal = 0x7f08066a;
    public static final int notification_bg_low_pressed = 0x7f08066b;
    public static final int notification_bg_normal = 0x7f08066c;
    public static final int notification_bg_normal_pressed = 0x7f08066d;
    public static final int notification_icon_background = 0x7f08066e;
    public static final int notification_template_icon_bg = 0x7f08066f;
    public static final int notification_template_icon_low_bg = 0x7f080670;
    public static final int notification_tile_bg = 0x7f080671;
    public static final int notify_panel_notification_icon_bg = 0x7f080672;
}
