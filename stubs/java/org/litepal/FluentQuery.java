// Stand-in for LitePal 2.x FluentQuery: the object LitePal.where(...) returns; only the members this app calls.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** 按 where 条件查询，结果按 id 升序，没有时返回空列表 */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalSupport.query(modelClass, LitePalSupport.clause(conditions), LitePalSupport.args(conditions), false);
    }
}
