/*
 * Maps GalleryMgt objects to the GALLERY_MGT SQLite table for greenDAO's AbstractDao, which calls
 * these overrides when it inserts, loads or updates rows. createTable and dropTable manage the
 * table itself. bindValues copies an entity's fields into a prepared statement, and the two
 * readEntity methods turn a cursor row back into an entity. Four things must stay in step: the
 * column order in createTable, the Property ordinals, the bind indexes and the cursor offsets. A
 * new column therefore has to go in the same position in each.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GALLERY_MGT".
 */
public class GalleryMgtDao extends AbstractDao<GalleryMgt, Long> {

    public static final String TABLENAME = "GALLERY_MGT";

    /**
     * Properties of entity GalleryMgt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal and the last is the SQL column name.
         * Only Id is flagged as primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WeekNo = new Property(1, String.class, "weekNo", false, "WEEK_NO");
        public final static Property ChildId = new Property(2, String.class, "childId", false, "CHILD_ID");
        public final static Property TotalImages = new Property(3, String.class, "totalImages", false, "TOTAL_IMAGES");
        public final static Property CurrentImage = new Property(4, String.class, "currentImage", false, "CURRENT_IMAGE");
    };

    public GalleryMgtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so calling this
        // on a database that already has the table does nothing instead of raising an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GALLERY_MGT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WEEK_NO\" TEXT," + // 1: weekNo
                "\"CHILD_ID\" TEXT," + // 2: childId
                "\"TOTAL_IMAGES\" TEXT," + // 3: totalImages
                "\"CURRENT_IMAGE\" TEXT);"); // 4: currentImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GALLERY_MGT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryMgt entity) {
        // The statement is reused from one entity to the next, so old bindings are cleared first.
        // A null field below is then left unbound and stored as NULL, not as the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the column ordinal. A null id leaves _id
            // unbound, so SQLite picks a new row id on insert.
            stmt.bindLong(1, id);
        }

        String weekNo = entity.getWeekNo();
        if (weekNo != null) {
            stmt.bindString(2, weekNo);
        }

        String childId = entity.getChildId();
        if (childId != null) {
            stmt.bindString(3, childId);
        }

        String totalImages = entity.getTotalImages();
        if (totalImages != null) {
            stmt.bindString(4, totalImages);
        }

        String currentImage = entity.getCurrentImage();
        if (currentImage != null) {
            stmt.bindString(5, currentImage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GalleryMgt readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 2, id comes from
        // column 2 and currentImage from column 6. A NULL column becomes a null field.
        GalleryMgt entity = new GalleryMgt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // weekNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // childId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // totalImages
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // currentImage
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GalleryMgt entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeekNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalImages(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(GalleryMgt entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is SQLite's rowid. Copying rowId here gives an
        // entity inserted with a null id its new key, for example 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GalleryMgt entity) {
        // A null entity yields null instead of throwing. A non-null entity that was never inserted
        // may still return a null id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
