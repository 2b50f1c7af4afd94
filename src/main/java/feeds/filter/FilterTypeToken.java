/*
 * Supplies Gson with the generic type List<String> for reading the stored activity filters.
 */
package feeds.filter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FilterTypeToken extends TypeToken<List<String>> {
    final FeedsFilterSheet sheet;

    FilterTypeToken(FeedsFilterSheet sheet) {
        this.sheet = sheet;
    }
}
