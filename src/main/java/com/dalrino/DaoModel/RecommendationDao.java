/*
 * Maps Recommendation objects to the RECOMMENDATION SQLite table for greenDAO's AbstractDao, which
 * calls these overrides when persisting and loading entities. An insert flows through bindValues,
 * which copies the six fields into statement parameters 1 to 6, and then through
 * updateKeyAfterInsert, which stores the new row id. A load flows through readEntity, which
 * rebuilds or refills an entity from six cursor columns starting at an offset. The column order in
 * createTable, the Property ordinals, the bind indexes and the cursor offsets must stay identical.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECOMMENDATION".
 */
public class RecommendationDao extends AbstractDao<Recommendation, Long> {

    public static final String TABLENAME = "RECOMMENDATION";

    /**
     * Properties of entity Recommendation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column positions in createTable. The last argument is the
         * SQL name, for example IMAGE_URL500 for imageUrl500.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property AndroidUrl = new Property(3, String.class, "androidUrl", false, "ANDROID_URL");
        public final static Property ImageUrl500 = new Property(4, String.class, "imageUrl500", false, "IMAGE_URL500");
        public final static Property ImageUrl1000 = new Property(5, String.class, "imageUrl1000", false, "IMAGE_URL1000");
    };

    public RecommendationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the created statement is CREATE TABLE IF NOT EXISTS, so repeated
        // calls do not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMENDATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"ANDROID_URL\" TEXT," + // 3: androidUrl
                "\"IMAGE_URL500\" TEXT," + // 4: imageUrl500
                "\"IMAGE_URL1000\" TEXT);"); // 5: imageUrl1000
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMENDATION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Recommendation entity) {
        // Bindings persist on a reused statement. Clearing them ensures a null field, which is
        // skipped below, is written as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id. If id is null it stays NULL, and SQLite assigns a fresh row id
            // for the insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String androidUrl = entity.getAndroidUrl();
        if (androidUrl != null) {
            stmt.bindString(4, androidUrl);
        }

        String imageUrl500 = entity.getImageUrl500();
        if (imageUrl500 != null) {
            stmt.bindString(5, imageUrl500);
        }

        String imageUrl1000 = entity.getImageUrl1000();
        if (imageUrl1000 != null) {
            // The last bind index, 6, matches column ordinal 5. A new column would take index 7
            // here, ordinal 6 in Properties, and offset+6 in readEntity.
            stmt.bindString(6, imageUrl1000);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull before getLong so a NULL _id becomes null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Recommendation readEntity(Cursor cursor, int offset) {
        // offset marks the first of this entity's six columns in the cursor row. With offset 4, id
        // comes from column 4 and imageUrl1000 from column 9.
        Recommendation entity = new Recommendation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // androidUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl500
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imageUrl1000
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Recommendation entity, int offset) {
        // Refills the given object in place using the same offsets. A NULL column overwrites the
        // field with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAndroidUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl500(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl1000(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Recommendation entity, long rowId) {
        // _id is the INTEGER PRIMARY KEY and so SQLite's rowid. Storing it here gives an entity
        // inserted with a null id the key it was saved under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Recommendation entity) {
        // Returns null for a null entity instead of throwing, and null for one that was never
        // inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, matching the setter-based in-place readEntity above.
        return true;
    }

}
