// Stand-in for LitePal 2.x: a small ORM over android.database.sqlite; only the members this app calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * 静态入口：初始化数据库，按类查询、删除。实际工作在 LitePalSupport 里完成。
 */
public class LitePal {

    /** 记下应用 Context，第一次访问时才打开 litepal.db */
    public static void initialize(Context context) {
        LitePalSupport.init(context);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalSupport.query(modelClass, null, null, false);
    }

    /** isEager 为 true 时同时填充一对多的 List 字段 */
    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return LitePalSupport.query(modelClass, null, null, isEager);
    }

    /** 找不到时返回 null */
    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        List<T> list = LitePalSupport.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    /** conditions[0] 是 where 子句，其余是绑定参数，如 ("musicId = ?", "101") */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalSupport.remove(modelClass, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalSupport.remove(modelClass, LitePalSupport.clause(conditions), LitePalSupport.args(conditions));
    }
}
