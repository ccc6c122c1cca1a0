// Stand-in for LitePal 2.x LitePalSupport: base class of the models plus the small ORM core over
// android.database.sqlite (one table per model, columns from its fields); only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 表名 = 类名小写；列名 = 字段名；名为 id 的字段是主键。没有 id 字段的模型也有 id 列，记在 baseObjId。
 * 一对多：父类里的 List&lt;X&gt; 字段，X 表里加外键列 "父表名_id"，父对象 save() 时把已保存的子对象连上。
 * 所有值都以绑定参数传入 SQL。
 */
public class LitePalSupport {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    /** 已建好（或补齐列）的表 */
    private static final Set<String> READY = new HashSet<>();

    /** 行 id，0 表示还没保存 */
    long baseObjId;

    public boolean save() {
        Class<?> cls = getClass();
        SQLiteDatabase db = db(cls);
        ContentValues cv = new ContentValues();
        for (Field f : columns(cls)) {
            put(cv, f.getName(), get(f, this));
        }
        if (baseObjId > 0) {
            db.update(table(cls), cv, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long rowId = db.insert(table(cls), "id", cv);
            if (rowId == -1) {
                return false;
            }
            baseObjId = rowId;
            setId(this, rowId);
        }
        // 连上已保存的子对象
        for (Field f : lists(cls)) {
            List<?> children = (List<?>) get(f, this);
            if (children == null) {
                continue;
            }
            for (Object child : children) {
                LitePalSupport c = (LitePalSupport) child;
                if (c.baseObjId > 0) {
                    ContentValues link = new ContentValues();
                    link.put(fk(cls), baseObjId);
                    db.update(table(c.getClass()), link, "id = ?", new String[]{String.valueOf(c.baseObjId)});
                }
            }
        }
        return true;
    }

    /** 只写不是默认值（0 / null / false）的字段 */
    public int update(long id) {
        return write("id = ?", new String[]{String.valueOf(id)});
    }

    /** 只写不是默认值（0 / null / false）的字段，条件同 LitePal.where */
    public int updateAll(String... conditions) {
        return write(clause(conditions), args(conditions));
    }

    private int write(String where, String[] args) {
        Class<?> cls = getClass();
        ContentValues cv = new ContentValues();
        for (Field f : columns(cls)) {
            Object v = get(f, this);
            if (!(v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0))) {
                put(cv, f.getName(), v);
            }
        }
        if (cv.size() == 0) {
            return 0;
        }
        return db(cls).update(table(cls), cv, where, args);
    }

    // ---- 以下供 org.litepal.LitePal / FluentQuery 使用 ----

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        // 换了 Context（新的应用进程）就重新打开数据库
        sHelper = null;
        READY.clear();
    }

    public static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** 按条件读出对象，按 id 升序；eager 时填充一对多的 List 字段 */
    public static <T> List<T> query(Class<T> cls, String where, String[] args, boolean eager) {
        SQLiteDatabase db = db(cls);
        List<T> list = new ArrayList<>();
        Cursor c = db.query(table(cls), null, where, args, null, null, "id");
        try {
            while (c.moveToNext()) {
                list.add(load(c, cls));
            }
        } finally {
            c.close();
        }
        if (eager) {
            for (T o : list) {
                String[] parent = {String.valueOf(((LitePalSupport) o).baseObjId)};
                for (Field f : lists(cls)) {
                    set(f, o, query(child(f), fk(cls) + " = ?", parent, false));
                }
            }
        }
        return list;
    }

    /** 删除符合条件的行，连同挂在它们下面的子行 */
    public static int remove(Class<?> cls, String where, String[] args) {
        SQLiteDatabase db = db(cls);
        List<Field> lists = lists(cls);
        if (!lists.isEmpty()) {
            Cursor c = db.query(table(cls), new String[]{"id"}, where, args, null, null, null);
            try {
                while (c.moveToNext()) {
                    for (Field f : lists) {
                        db.delete(table(child(f)), fk(cls) + " = ?", new String[]{c.getString(0)});
                    }
                }
            } finally {
                c.close();
            }
        }
        return db.delete(table(cls), where, args);
    }

    // ---- 内部 ----

    /** 打开数据库并确保 cls 的表（和它子表的外键列）存在；AsyncTask 线程也会调用 */
    private static synchronized SQLiteDatabase db(Class<?> cls) {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        ensure(db, cls);
        return db;
    }

    private static void ensure(SQLiteDatabase db, Class<?> cls) {
        if (!READY.add(table(cls))) {
            return;
        }
        Map<String, String> cols = new LinkedHashMap<>();
        for (Field f : columns(cls)) {
            cols.put(f.getName(), sqlType(f.getType()));
        }
        addColumns(db, table(cls), cols);
        for (Field f : lists(cls)) {
            ensure(db, child(f));
            addColumns(db, table(child(f)), Collections.singletonMap(fk(cls), "INTEGER"));
        }
    }

    /** 建表（只有 id 列），再补上缺的列；表名、列名来自类名和字段名 */
    private static void addColumns(SQLiteDatabase db, String table, Map<String, String> cols) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) {
                have.add(c.getString(1).toLowerCase());
            }
        } finally {
            c.close();
        }
        for (Map.Entry<String, String> e : cols.entrySet()) {
            if (!have.contains(e.getKey().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + e.getKey() + " " + e.getValue());
            }
        }
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    private static String fk(Class<?> parent) {
        return table(parent) + "_id";
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }

    /** 非静态、可存的字段（不含 id），从子类往上到 LitePalSupport 为止 */
    private static List<Field> columns(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field f : fields(cls)) {
            if (!f.getName().equalsIgnoreCase("id") && sqlType(f.getType()) != null) {
                out.add(f);
            }
        }
        return out;
    }

    /** List&lt;X extends LitePalSupport&gt; 字段：一对多 */
    private static List<Field> lists(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field f : fields(cls)) {
            if (List.class.isAssignableFrom(f.getType()) && child(f) != null) {
                out.add(f);
            }
        }
        return out;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static Class<?> child(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) arg)) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    private static <T> T load(Cursor c, Class<T> cls) {
        T obj;
        try {
            java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            obj = ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal: cannot create " + cls.getName(), e);
        }
        long id = c.getLong(c.getColumnIndexOrThrow("id"));
        ((LitePalSupport) obj).baseObjId = id;
        setId(obj, id);
        for (Field f : columns(cls)) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            Object v;
            if (t == int.class || t == Integer.class) {
                v = c.getInt(i);
            } else if (t == long.class || t == Long.class) {
                v = c.getLong(i);
            } else if (t == float.class || t == Float.class) {
                v = c.getFloat(i);
            } else if (t == double.class || t == Double.class) {
                v = c.getDouble(i);
            } else if (t == boolean.class || t == Boolean.class) {
                v = c.getInt(i) != 0;
            } else {
                v = c.getString(i);
            }
            set(f, obj, v);
        }
        return obj;
    }

    /** 把行 id 写进模型自己的 id 字段（如果有） */
    private static void setId(Object obj, long id) {
        for (Field f : fields(obj.getClass())) {
            if (f.getName().equalsIgnoreCase("id")) {
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    set(f, obj, (int) id);
                } else if (t == long.class || t == Long.class) {
                    set(f, obj, id);
                }
            }
        }
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) {
            cv.putNull(key);
        } else if (v instanceof Boolean) {
            cv.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Integer) {
            cv.put(key, (Integer) v);
        } else if (v instanceof Long) {
            cv.put(key, (Long) v);
        } else if (v instanceof Float) {
            cv.put(key, (Float) v);
        } else if (v instanceof Double) {
            cv.put(key, (Double) v);
        } else {
            cv.put(key, v.toString());
        }
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object obj, Object v) {
        try {
            f.set(obj, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
