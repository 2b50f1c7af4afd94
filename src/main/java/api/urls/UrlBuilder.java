/*
 * Maps integer action codes and URL-type codes to endpoint file names, action names, base URLs and
 * detail-view URLs through fixed switch tables. getUrl chooses by urlId between the endpoint table
 * and the action-name table. getBaseUrl picks a host root, and getDetailPath appends a view page
 * to that root. Unknown codes give an empty string from the first three methods, while getBaseUrl
 * and getDetailPath fall back to the type-1 values.
 */
package api.urls;

public class UrlBuilder {
    // urlId 1 and 3 select the endpoint file, 2 selects the action name
    public static String getUrl(int actionType,  int urlId) {
        switch (urlId){
            case 1:
            case 3:
                return getEndpoint(actionType, urlId);
            case 2:
                return getActionName(actionType);
        }
        // Reached for any urlId other than 1, 2 or 3, so the caller gets an empty string rather
        // than null.
        return "";
    }

    private static String getEndpoint(int action,  int urlId) {
        switch (action) {
            case 98:
                // Action 98 is the only case whose file depends on urlId: 1 gives the details
                // page, and 3, the only other value getUrl sends here, gives the enterprise page.
                if(urlId == 1) {
                    return "product-details.php";
                } else {
                    return "enterprise.php";
                }
            case 95:
                return "product-list.php";
            case 96:
                return "filter.php";
            case 97:
                return "form-lead.php";
        }
        return "";
    }

    private static String getActionName(int action) {
        switch (action) {
            case 98:
                return "product_details";
            case 95:
                return "getCourseByFilter";
            case 96:
                return "getFilter";
            case 97:
                return "lead_form";
        }
        return "";
    }

    public static String getBaseUrl(int urlType) {
        switch (urlType) {
            case 2:
                return "https://www.portal.example/app/";
            case 1:
            case 3:
            // The default shares the type-1 and type-3 root, so an unlisted type such as 0 still
            // gets a usable root.
            default:
                return "https://api.example/mapi/";
        }
    }

    public static String getDetailPath(int urlType) {

        switch (urlType) {
            case 2:
                return getBaseUrl(2) + "product_detail_section_view";
            case 1:
                return getBaseUrl(1) + "product-detail-view.php";
            case 3:
                return getBaseUrl(3) + "enterprise-view.php";
            default:
                return getBaseUrl(1) + "product-detail-view.php";
        }
    }
}
