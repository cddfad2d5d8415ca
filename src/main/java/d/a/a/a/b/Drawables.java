/*
 * Maps names to fixed int values that rise in declaration order; every field but one is a
 * compile-time constant set where declared, and that one is a blank final assigned in the static
 * block.
 */
package d.a.a.a.b;

public final class Drawables {
    /**
     * With no initializer this is not a constant variable, so callers read it at run time and the
     * first read triggers the static block.
     */
    public static final int common_full_open_on_phone;
    /**
     * Set at declaration, so javac copies this value into calling classes, which keep the old
     * number until they are recompiled.
     */
    public static final int common_google_signin_btn_icon_dark = 2131165293;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165294;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165295;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165296;
    public static final int common_google_signin_btn_icon_disabled = 2131165297;
    public static final int common_google_signin_btn_icon_light = 2131165298;
    public static final int common_google_signin_btn_icon_light_focused = 2131165299;
    public static final int common_google_signin_btn_icon_light_normal = 2131165300;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165301;
    public static final int common_google_signin_btn_text_dark = 2131165302;
    public static final int common_google_signin_btn_text_dark_focused = 2131165303;
    public static final int common_google_signin_btn_text_dark_normal = 2131165304;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165305;
    public static final int common_google_signin_btn_text_disabled = 2131165306;
    public static final int common_google_signin_btn_text_light = 2131165307;
    public static final int common_google_signin_btn_text_light_focused = 2131165308;
    public static final int common_google_signin_btn_text_light_normal = 2131165309;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165310;
    public static final int googleg_disabled_color_18 = 2131165318;
    public static final int googleg_standard_color_18 = 2131165319;

    static {
        // Assigns 2131165292, one below the next field's 2131165293.
        common_full_open_on_phone = 2131165292;
    }
}
