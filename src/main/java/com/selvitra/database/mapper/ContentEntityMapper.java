/*
 * Converts between the viewer's content models and the local ContentRecord and NoteRecord types.
 * The two toEntity overloads copy a NoteDataModel or a MediaModel into a new ContentRecord. They
 * add the current time, the caller's download name and id, and owner details from the session.
 * toNoteDataModel goes the other way, rebuilding a NoteDataModel from a stored ContentRecord and
 * its note rows. It repoints every content path at a file under a given local directory.
 */
package com.selvitra.database.mapper;

import app.session.SessionManager;

import com.selvitra.contentviewer.models.MediaModel;
import com.selvitra.contentviewer.models.NoteDataModel;
import com.selvitra.contentviewer.models.NotesModel;
import com.selvitra.database.entity.ContentRecord;
import com.selvitra.database.entity.NoteRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContentEntityMapper {


    /**
     * When contentType is 2, the owner name and id are taken from the current session.
     */
    public static ContentRecord toEntity(NoteDataModel model, String downloadName,String downloadId,int contentType) {
        ContentRecord contentRecord = new ContentRecord();
        contentRecord.setBasePath(model.getBase_path());
        contentRecord.setCompletionPercentage(model.getCompletion_percentage());
        contentRecord.setContentTypeId(model.getContent_type_id());
        contentRecord.setCreated(model.getCreated());
        contentRecord.setCreatedBy(model.getCreated_by());
        contentRecord.setDescription(model.getDescription());
        contentRecord.setEndDate(model.getEnd_date());
        contentRecord.setId(model.getId());
        contentRecord.setLike(model.getLike());
        contentRecord.setLikeText(model.getLike_text());
        contentRecord.setTitle(model.getTitle());
        contentRecord.setContentType(contentType);
        // For any contentType other than 2, both owner fields are set to empty strings rather than
        // null.
        contentRecord.setOwnerName(contentType==2 ? SessionManager.getInstance().getUser().getName() : "");
        contentRecord.setOwnerId(contentType==2 ? SessionManager.getInstance().getUser().getId() : "");
        // The downloadId argument is what ends up in localPath.
        contentRecord.setLocalPath(downloadId);
        contentRecord.setDownloadName(downloadName);
        // A null note list gives "0 Page"; otherwise the size is used, so 3 notes give "3 Pages"
        // and an empty list gives "0 Pages".
        contentRecord.setPageSummary(model.getNote()==null?"0 Page":model.getNote().size()+" Pages");
        contentRecord.setTimestamp(System.currentTimeMillis());
        contentRecord.setFileSize(model.getFile_size());
        contentRecord.setContentPath(model.getContent_path());
        // The boolean becomes 1 or 0 because ContentRecord keeps allowShare as an int.
        contentRecord.setAllowShare(model.isAllow_share()?1:0);
        return contentRecord;
    }

    /**
     * Does the same copy as the NoteDataModel overload but also sets startDate and takes
     * pageSummary from the caller. It leaves basePath and completionPercentage unset.
     */
    public static ContentRecord toEntity(MediaModel dataModel, String downloadName, String downloadId  , int contentType, String pageSummary) {

        ContentRecord contentRecord = new ContentRecord();
        contentRecord.setContentTypeId(dataModel.getContentTypeId());
        contentRecord.setCreated(dataModel.getCreated());
        contentRecord.setCreatedBy(dataModel.getCreatedBy());
        contentRecord.setDescription(dataModel.getDescription());
        contentRecord.setStartDate(dataModel.getStartDate());
        contentRecord.setEndDate(dataModel.getEndDate());
        contentRecord.setId(dataModel.getId());
        contentRecord.setLike(dataModel.getLike());
        contentRecord.setLikeText(dataModel.getLike_text());
        contentRecord.setTitle(dataModel.getTitle());
        contentRecord.setContentType(contentType);
        contentRecord.setOwnerName(contentType==2 ? SessionManager.getInstance().getUser().getName() : "");
        contentRecord.setOwnerId(contentType==2 ? SessionManager.getInstance().getUser().getId() : "");
        contentRecord.setLocalPath(downloadId);
        contentRecord.setDownloadName(downloadName);
        contentRecord.setTimestamp(System.currentTimeMillis());
        contentRecord.setFileSize(dataModel.getFile_size());
        contentRecord.setContentPath(dataModel.getContentPath());
        contentRecord.setPageSummary(pageSummary);
        contentRecord.setAllowShare(dataModel.isAllow_share()?1:0);
        return contentRecord;


    }

    /**
     * baseDir is the folder where the content and note files are looked for, and only the final
     * segment of each stored path is kept. The record's content path and every note's content path
     * must be non-null, or the substring call throws NullPointerException.
     */
    public static NoteDataModel toNoteDataModel(ContentRecord contentRecord,List<NoteRecord> mNoteRecords,File baseDir)
    {
        NoteDataModel noteDataModel = new NoteDataModel();
        noteDataModel.setBase_path(contentRecord.getBasePath());
        noteDataModel.setCompletion_percentage(contentRecord.getCompletionPercentage());
        noteDataModel.setContent_type_id(contentRecord.getContentTypeId());
        noteDataModel.setCreated(contentRecord.getCreated());
        noteDataModel.setCreated_by(contentRecord.getCreatedBy());
        noteDataModel.setDescription(contentRecord.getDescription());
        noteDataModel.setEnd_date(contentRecord.getEndDate());
        noteDataModel.setId(contentRecord.getId());
        noteDataModel.setLike(contentRecord.getLike());
        noteDataModel.setLike_text(contentRecord.getLikeText());
        noteDataModel.setTitle(contentRecord.getTitle());
        noteDataModel.setFile_size(contentRecord.getFileSize());
        noteDataModel.setAllow_share(contentRecord.getAllowShare()==1);
        // For example, "media/lesson/clip.mp4" gives "clip.mp4"; with no '/', lastIndexOf returns
        // -1, so the start index is 0 and the whole string is kept.
        String audioOrVideoName = contentRecord.getContentPath().substring(contentRecord.getContentPath().lastIndexOf('/')+1,contentRecord.getContentPath().length());
        File audioOrVideoFile = new File(baseDir,audioOrVideoName);
        // The stored path is replaced by an absolute path under baseDir; for example, baseDir
        // /data/files turns "clip.mp4" into /data/files/clip.mp4.
        noteDataModel.setContent_path(audioOrVideoFile.getAbsolutePath()
        );

        ArrayList<NotesModel> notesModelArrayList = new ArrayList<>();

        // Notes keep the order of mNoteRecords and only their id and a local content path are
        // copied; an empty list yields an empty note list, not null.
        for(NoteRecord noteRecord:mNoteRecords)
        {
            NotesModel notesModel = new NotesModel();

            // This uses the same last-segment rule as the main content path, so two notes whose
            // paths end in the same file name resolve to the same local file.
            String fileName = noteRecord.getContentPath().substring(noteRecord.getContentPath().lastIndexOf('/')+1,noteRecord.getContentPath().length());
            File noteLocalFile = new File(baseDir,fileName);
            notesModel.setId(noteRecord.getId());
            notesModel.setContentPath(noteLocalFile.getAbsolutePath());
            notesModelArrayList.add(notesModel);
        }

        noteDataModel.setNote(notesModelArrayList);

        return noteDataModel;

    }
}
