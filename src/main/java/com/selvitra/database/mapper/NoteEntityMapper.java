/*
 * Turns a NoteDataModel's note list into NoteRecord rows for NoteDaoImpl.insert, tying each row to
 * the parent content id.
 */
package com.selvitra.database.mapper;

import com.selvitra.contentviewer.models.NoteDataModel;
import com.selvitra.database.entity.NoteRecord;

public class NoteEntityMapper {

    public static NoteRecord[] toNoteRows(NoteDataModel noteDataModel) {
        // getNote() must be non-null; an empty list gives an empty array.
        NoteRecord[] rows = new NoteRecord[noteDataModel.getNote().size()];

        for (int i = 0; i < noteDataModel.getNote().size(); i++) {
            NoteRecord noteRecord = new NoteRecord();
            noteRecord.setId(noteDataModel.getNote().get(i).getId());
            // Each row's contentId is the parent's id, which getNotesByContentId later filters on.
            noteRecord.setContentId(noteDataModel.getId());
            noteRecord.setContentPath(noteDataModel.getNote().get(i).getContentPath());

            rows[i] = noteRecord;
        }

        return rows;
    }
}
