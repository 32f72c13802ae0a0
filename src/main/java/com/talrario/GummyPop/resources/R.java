package com.talrario.GummyPop.resources;

/**
 * Resource identifiers for drawables, raw files and XML files.
 */
public final class R {
    private R() { }

    public static final class drawable {
        private drawable() { }

        public static final int currency = 2131165368;
        public static final int gameicon = 2131165375;
        public static final int life = 2131165423;
        public static final int notify_icon_small = 2131165446;
        public static final int puffy = 2131165448;
        public static final int spinwheel = 2131165451;
    }

    public static final class raw {
        private raw() { }

        public static final int notif_clip = 2131689472;
        public static final int notif_remote = 2131689473;
    }

    public static final class xml {
        private xml() { }

        public static final int file_paths = 2131951616;
        public static final int provider_paths = 2131951617;
    }
}
