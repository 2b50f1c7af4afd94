package app.constants;

/**
 * Values shared by the screens that open content.
 */
public class Constants {

    public static class ContentTypes {
        /**
         * Content type ids (as strings) that open straight in their own viewer: notes 1, videos
         * 2, 3 and 16, and types 4 to 8 and 17. Other types open the announcement comments.
         */
        public static final String[] CONTENT_TYPE_IDS = {"1", "2", "3", "4", "5", "6", "7", "8", "16", "17"};
    }
}
