/*
 * Builds a new ContentListModel from a ContentResultData by copying each field across through its
 * getter and the matching setter, leaving the source record untouched.
 */
package feeds.convert;

import com.selvitra.model.ContentResultData;
import com.selvitra.beldadex.models.ContentListModel;

public class ContentListMapper {

    public static ContentListModel toListModel(ContentResultData content, int parentId) {
        ContentListModel model = new ContentListModel();
        model.setBy_user_pic(content.getBy_user_pic());
        model.setBy_user_name(content.getBy_user_name());
        model.setLikes_count(content.getLikes_count());
        model.setSelf_liked(content.getSelf_liked());
        model.setComment_count(content.getComment_count());
        model.setId(content.getId());
        model.setModuleId(content.getModule_id());
        model.setModuleName(content.getModule_name());
        model.setContentPath(content.getContent_path());
        model.setTitle(content.getTitle());
        model.setAction(content.getAction());
        model.setRefType(content.getRef_type());
        model.setAllowView(content.getAllow_view());
        model.setNotesCount(content.getNotes_count());

        model.setContent_duration_formated(content.getContent_duration_formated());

        // The parent id comes from the caller's argument, not from the content record.
        model.setContentParent(parentId);
        model.setContentTypeId(content.getContent_type_id());
        model.setPreviewImage(content.getPreview_image());
        return model;
    }
}
