/*
 * Repeats the values of ResourceIds under holder classes with a Static suffix, but leaves many
 * fields blank final and assigns them in static initializer blocks. Those fields are not constant
 * variables: readers fetch them at run time, the first such read runs the holder's static
 * initializer, and they cannot serve as switch case labels or annotation values. Fields that keep
 * an inline initializer remain constants and are copied into callers at compile time, so one
 * holder can mix both behaviors. Each holder has only a private constructor.
 */
package brirodex;

/*
 * Resource ids; the values assigned in static blocks are not compile-time constants.
 */

public final class ResourceIdsStatic {
    private ResourceIdsStatic() {
    }

    /**
     * Every int and array field in this holder is blank and set in the one static block below, so
     * none of them is a constant.
     */
    public static final class StyleableStatic {
        /**
         * Java requires exactly one assignment to each blank static final before class
         * initialization ends; a missing or repeated assignment in the block fails compilation.
         */
        public static final int STYLE_A;
        public static final int STYLE_B;
        public static final int STYLE_C;
        public static final int STYLE_D;
        public static final int STYLE_E;
        public static final int STYLE_F;
        public static final int STYLE_G;
        public static final int STYLE_H;
        public static final int STYLE_I;
        public static final int STYLE_K;
        public static final int STYLE_L;

        public static final int STYLE_BB;
        public static final int STYLE_CC;
        public static final int STYLE_DD;

        public static final int STYLE_FF;
        public static final int STYLE_GG;
        public static final int STYLE_HH;
        public static final int STYLE_II;
        public static final int STYLE_JJ;
        public static final int STYLE_KK;

        public static final int STYLE_MM;
        public static final int STYLE_NN;
        public static final int STYLE_OO;
        public static final int STYLE_PP;
        public static final int STYLE_QQ;
        public static final int STYLE_RR;
        public static final int STYLE_SS;
        public static final int STYLE_TT;
        public static final int STYLE_UU;
        public static final int STYLE_VV;

        public static final int STYLE_XX;
        public static final int STYLE_YY;
        public static final int STYLE_ZZ;

        public static final int[] COLOR_ATTRS;

        public static final int[] PREFERENCE_ATTRS;

        public static final int[] SWITCH_ATTRS;

        public static final int[] THEME_ATTRS;

        public static final int[] TOOLBAR_ATTRS;

        static {
            // Assignments run in textual order when StyleableStatic is first initialized; the
            // values match ResourceIds.Styleable one for one, including the unused 2 in the first
            // group.
            STYLE_A = 3;
            STYLE_B = 4;
            STYLE_C = 5;
            STYLE_D = 6;
            STYLE_E = 7;
            STYLE_F = 8;
            STYLE_G = 9;
            STYLE_H = 10;
            STYLE_I = 11;
            STYLE_K = 0;
            STYLE_L = 1;

            STYLE_BB = 0;
            STYLE_CC = 1;
            STYLE_DD = 2;

            STYLE_FF = 0;
            STYLE_GG = 1;
            STYLE_HH = 2;
            STYLE_II = 3;
            STYLE_JJ = 4;
            STYLE_KK = 5;

            STYLE_MM = 0;
            STYLE_NN = 1;
            STYLE_OO = 2;
            STYLE_PP = 3;
            STYLE_QQ = 4;
            STYLE_RR = 5;
            STYLE_SS = 6;
            STYLE_TT = 7;
            STYLE_UU = 8;
            STYLE_VV = 9;

            STYLE_XX = 0;
            STYLE_YY = 1;
            STYLE_ZZ = 2;

            // Building the arrays here instead of in the declarations gives the same contents; an
            // array field is not a constant either way, so this changes nothing for callers.
            COLOR_ATTRS = new int[]{
                    16843173,
                    16843551,
                    2130968618
            };

            PREFERENCE_ATTRS = new int[]{
                    2130968853,
                    2130968854,
                    2130968855,
                    2130968856,
                    2130968857,
                    2130968858,
            };

            SWITCH_ATTRS = new int[]{
                    16844082,
                    16844083,
                    16844095,
                    16844143,
                    16844144,
                    2130968851,
                    2130968859,
                    2130968860,
                    2130968861,
                    2130969308,
            };

            THEME_ATTRS = new int[]{
                    16843165,
                    16843166,
                    16843169,
                    16843170,
                    16843171,
                    16843172,
                    16843265,
                    16843275,
                    16844048,
                    16844049,
                    16844050,
                    16844051,
            };

            TOOLBAR_ATTRS = new int[]{
                    16843173,
                    16844052,
            };
        }

        private StyleableStatic() {
        }
    }

    /**
     * Unlike its siblings, every field here has an inline initializer and there is no static
     * block, so all seven are constants despite the holder's name.
     */
    public static final class StringsStatic {
        public static final int STRING_A = 2131820961;
        public static final int STRING_B = 2131820962;
        public static final int STRING_C = 2131820964;
        public static final int STRING_D = 2131820967;
        public static final int STRING_E = 2131820969;
        public static final int STRING_F = 2131821145;
        public static final int STRING_G = 2131821146;

        private StringsStatic() {
        }
    }

    public static final class IntegersStatic {
        /**
         * Blank and set in the block below, so another class reading INTEGER_A triggers
         * IntegersStatic's initialization at run time.
         */
        public static final int INTEGER_A;

        static {
            INTEGER_A = 2131755305;
        }

        private IntegersStatic() {
        }
    }

    /**
     * LAYOUT_A to LAYOUT_C are blank and assigned below, while LAYOUT_D to LAYOUT_F are constants;
     * a switch elsewhere can use LAYOUT_D as a case label but not LAYOUT_A.
     */
    public static final class LayoutsStatic {
        public static final int LAYOUT_A;
        public static final int LAYOUT_B;
        public static final int LAYOUT_C;
        /**
         * Reading this field from elsewhere does not initialize LayoutsStatic, because its value
         * is copied at compile time.
         */
        public static final int LAYOUT_D = 2131493307;
        public static final int LAYOUT_E = 2131493311;
        public static final int LAYOUT_F = 2131493312;

        static {
            // Assigns only the three blank fields; assigning LAYOUT_D here as well would be a
            // second assignment to a final field and fails compilation.
            LAYOUT_A = 2131493298;
            LAYOUT_B = 2131493299;
            LAYOUT_C = 2131493306;
        }

        private LayoutsStatic() {
        }
    }

    /**
     * Its only field is blank, so the holder behaves entirely at run time.
     */
    public static final class MenusStatic {
        public static final int MENU_A;

        static {
            MENU_A = 2131361806;
        }

        private MenusStatic() {
        }
    }

    /**
     * Six fields keep inline values (ID_FF, ID_GG, ID_II, ID_KK, ID_MM, ID_PP) and the other 22
     * are blank, so the constant and non-constant ids interleave in declaration order.
     */
    public static final class IdsStatic {
        public static final int ID_A;
        public static final int ID_B;

        public static final int ID_AA;
        public static final int ID_BB;
        public static final int ID_CC;
        public static final int ID_DD;
        public static final int ID_EE;
        public static final int ID_FF = 2131296357;
        public static final int ID_GG = 2131296407;

        public static final int ID_HH;

        public static final int ID_II = 2131297154;
        public static final int ID_JJ;
        public static final int ID_KK = 2131297302;
        public static final int ID_LL;
        public static final int ID_MM = 2131297324;
        public static final int ID_NN;
        public static final int ID_OO;
        public static final int ID_PP = 2131297457;
        public static final int ID_QQ;
        public static final int ID_RR;
        public static final int ID_SS;
        public static final int ID_TT;
        public static final int ID_UU;
        public static final int ID_VV;
        public static final int ID_WW;
        public static final int ID_XX;
        public static final int ID_YY;
        public static final int ID_ZZ;

        static {
            // Assigns the 22 blank fields in one pass; any field given an inline value above must
            // stay out of this block, since a final field takes only one assignment.
            ID_A = 2131297876;
            ID_B = 2131297878;
            ID_AA = 2131296282;
            ID_BB = 2131296284;
            ID_CC = 2131296285;
            ID_DD = 2131296291;
            ID_EE = 2131296301;
            ID_HH = 2131296654;
            ID_JJ = 2131297301;
            ID_LL = 2131297321;
            ID_NN = 2131297383;
            ID_OO = 2131297384;
            ID_QQ = 2131297458;
            ID_RR = 2131297459;
            ID_SS = 2131297460;
            ID_TT = 2131297554;
            ID_UU = 2131297555;
            ID_VV = 2131297814;
            ID_WW = 2131297815;
            ID_XX = 2131297816;
            ID_YY = 2131297848;
            ID_ZZ = 2131297850;
        }

        private IdsStatic() {
        }
    }

    /**
     * Seven constants and five blank fields (B, C, H, I, J); the values stay consecutive as in
     * ResourceIds.Drawables.
     */
    public static final class DrawablesStatic {
        public static final int DRAWABLE_A = 2131231331;
        public static final int DRAWABLE_B;
        public static final int DRAWABLE_C;
        public static final int DRAWABLE_D = 2131231334;
        public static final int DRAWABLE_E = 2131231335;
        public static final int DRAWABLE_F = 2131231336;
        public static final int DRAWABLE_G = 2131231337;
        public static final int DRAWABLE_H;
        public static final int DRAWABLE_I;
        public static final int DRAWABLE_J;
        public static final int DRAWABLE_K = 2131231341;
        public static final int DRAWABLE_L = 2131231342;

        static {
            // Sets the five blank drawables on first initialization of DrawablesStatic.
            DRAWABLE_B = 2131231332;
            DRAWABLE_C = 2131231333;
            DRAWABLE_H = 2131231338;
            DRAWABLE_I = 2131231339;
            DRAWABLE_J = 2131231340;
        }

        private DrawablesStatic() { }
    }

    /**
     * Ten of the 22 fields (F, G, J, M, P, R, S, T, U, V) are blank; the other twelve are
     * constants.
     */
    public static final class DimensStatic {
        public static final int DIMEN_A = 2131165282;
        public static final int DIMEN_B = 2131165283;
        public static final int DIMEN_C = 2131165284;
        public static final int DIMEN_D = 2131165285;
        public static final int DIMEN_E = 2131165286;
        public static final int DIMEN_F;
        public static final int DIMEN_G;

        public static final int DIMEN_H = 2131165411;
        public static final int DIMEN_I = 2131165412;
        public static final int DIMEN_J;
        public static final int DIMEN_K = 2131165414;
        public static final int DIMEN_L = 2131165415;
        public static final int DIMEN_M;
        public static final int DIMEN_N = 2131165417;
        public static final int DIMEN_O = 2131165418;
        public static final int DIMEN_P;
        public static final int DIMEN_Q = 2131165420;
        public static final int DIMEN_R;
        public static final int DIMEN_S;
        public static final int DIMEN_T;
        public static final int DIMEN_U;
        public static final int DIMEN_V;

        static {
            // Fills the ten blank dimens; together with the inline ones they reproduce both runs
            // of consecutive values in ResourceIds.Dimens.
            DIMEN_F = 2131165287;
            DIMEN_G = 2131165288;
            DIMEN_J = 2131165413;
            DIMEN_M = 2131165416;
            DIMEN_P = 2131165419;
            DIMEN_R = 2131165421;
            DIMEN_S = 2131165422;
            DIMEN_T = 2131165423;
            DIMEN_U = 2131165424;
            DIMEN_V = 2131165425;
        }

        private DimensStatic() {
        }
    }

    /**
     * Only COLOR_A is blank; the other three are constants.
     */
    public static final class ColorsStatic {
        public static final int COLOR_A;
        public static final int COLOR_B = 2131099801;
        public static final int COLOR_C = 2131099815;
        public static final int COLOR_D = 2131099817;

        static {
            COLOR_A = 2131099800;
        }

        private ColorsStatic() {
        }
    }

    /**
     * Only ATTR_A is blank, so reading it initializes AttrsStatic at run time while ATTR_B to
     * ATTR_L are inlined.
     */
    public static final class AttrsStatic {
        public static final int ATTR_A;
        public static final int ATTR_B = 2130968851;
        public static final int ATTR_C = 2130968853;
        public static final int ATTR_D = 2130968854;
        public static final int ATTR_E = 2130968855;
        public static final int ATTR_F = 2130968856;
        public static final int ATTR_G = 2130968857;
        public static final int ATTR_H = 2130968858;
        public static final int ATTR_I = 2130968859;
        public static final int ATTR_J = 2130968860;
        public static final int ATTR_K = 2130968861;
        public static final int ATTR_L = 2130969308;

        static {
            // The value equals the last entry of StyleableStatic.COLOR_ATTRS; reading either
            // initializes only its own holder.
            ATTR_A = 2130968618;
        }

        private AttrsStatic() {
        }
    }
}
