package app.main.config;

/**
 * Values of the announcement screens.
 */
public class Config {

    public static class Announcement {
        /**
         * Content type ids (as strings) that the splash opens straight in their viewer: the types
         * its openAnnouncementContent opens (1, 4 to 8, 16 and 17). Others open the comments.
         */
        public static final String[] THUMBNAIL_ALLOW_IDS = {"1", "4", "5", "6", "7", "8", "16", "17"};
    }
}
