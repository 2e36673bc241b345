/*
 * Maps Chinese medicine-label texts to drawable resource ids through one shared instance. The
 * first getInstance call builds the map in the constructor via initIcons, and getIconIds then
 * looks up an array of label texts and returns the ids it finds. The map is filled once and not
 * changed afterwards.
 */
package com.ixvevik.zaihu.net;

import com.ixvevik.zaihu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图标id映射
 *
 */
public class IconMapper {

    private static IconMapper instance;
    /**
     * Keys are the exact label texts and must match the input strings character for character;
     * values are R.drawable ids.
     */
    private Map<String, Integer> iconMap;

    private IconMapper(){
        iconMap = new HashMap<>();
        initIcons();
    }

    public static IconMapper getInstance() {
        // The null check creates the instance only on first use; later calls return the same
        // object with its already-built map.
        if (instance == null) {
            instance = new IconMapper();
        }
        return instance;
    }

    private void initIcons() {
        // Adding a key that is already present would replace its id. Some labels share one
        // drawable, such as 20度以下 and 阴凉处, which both map to under_20.
        iconMap.put("18岁以下禁用", R.drawable.age_less_18);
        iconMap.put("必要时用", R.drawable.as_needed);
        iconMap.put("避光保存", R.drawable.avoid_light);
        iconMap.put("避免日照", R.drawable.avoid_sun);
        iconMap.put("哺乳期禁用", R.drawable.breast_feeding_forbidden);
        iconMap.put("餐后2小时", R.drawable.but_2h);
        iconMap.put("餐后30分钟", R.drawable.but_30min);
        iconMap.put("餐前1小时", R.drawable.but_hour);
        iconMap.put("餐前30分钟", R.drawable.but_sh);
        iconMap.put("餐前15分钟", R.drawable.but_xs);
        iconMap.put("餐中", R.drawable.but_z);
        iconMap.put("晨起服用", R.drawable.early_morning);
        iconMap.put("充分咀嚼", R.drawable.fully_swallow);
        iconMap.put("分娩期禁用", R.drawable.given_birth_forbidden);
        iconMap.put("肝功能不全禁用", R.drawable.hepatic_insufficiency);
        iconMap.put("含漱", R.drawable.in_rinse);
        iconMap.put("胶囊剂", R.drawable.jnj);
        iconMap.put("禁西柚汁", R.drawable.juice_forbidden);
        iconMap.put("禁饮咖啡", R.drawable.kel_forbidden);
        iconMap.put("禁饮牛奶", R.drawable.milk_forbidden);
        iconMap.put("禁止饮酒", R.drawable.no_drinking);
        iconMap.put("空腹服用", R.drawable.on_empty_stomach);
        iconMap.put("老人禁用", R.drawable.old_man_forbidden);
        iconMap.put("冷藏保存", R.drawable.refrigerated_storage);
        iconMap.put("密闭防潮", R.drawable.seal_avoid_moisture);
        iconMap.put("片剂", R.drawable.tablet);
        iconMap.put("请勿药驾", R.drawable.take_medicine_and_drive);
        iconMap.put("塞入", R.drawable.to_put_in);
        iconMap.put("舌下溶解", R.drawable.under_tongue);
        iconMap.put("肾功能不全禁用", R.drawable.kidney_function_incomplete_forbidden);
        iconMap.put("生殖毒性", R.drawable.reproductive_toxicity);
        iconMap.put("睡前服用", R.drawable.take_sleep);
        iconMap.put("涂抹", R.drawable.daubing);
        iconMap.put("外用", R.drawable.external);
        iconMap.put("丸剂", R.drawable.pill);
        iconMap.put("完全溶解", R.drawable.completely_dissolved);
        iconMap.put("摇匀", R.drawable.shake_up);
        iconMap.put("远离儿童", R.drawable.faraway_children);
        iconMap.put("孕妇禁用", R.drawable.pregnant_women_forbidden);
        iconMap.put("整粒服用", R.drawable.whole_grain_service);
        iconMap.put("足量水", R.drawable.plenty_of_water);
        iconMap.put("20度以下", R.drawable.under_20);
        iconMap.put("40度以下", R.drawable.oder_40);
        iconMap.put("阴凉处", R.drawable.under_20);
        iconMap.put("配伍禁忌", R.drawable.cpa_forbidden);
        iconMap.put("晨起用", R.drawable.morning);
        iconMap.put("含服", R.drawable.include_clothes);
        iconMap.put("禁饮浓茶", R.drawable.tea_forbidden);
        iconMap.put("开启4周内丢弃", R.drawable.renewal);
        iconMap.put("睡前用", R.drawable.before_bed);
    }

    /**
     * The result keeps the input order and skips any text that has no entry, so it may be shorter
     * than names; for example {"片剂", "xyz", "外用"} yields the tablet and external ids. An empty
     * array gives an empty list, a repeated text gives its id twice, and a null array throws
     * NullPointerException.
     */
    public List<Integer> getIconIds(String[] names) {
        List<Integer> ids = new ArrayList<>();
        for (String name : names) {
            // HashMap.get returns null both for an unknown text and for a null element, so both
            // are dropped here instead of failing.
            Integer id = iconMap.get(name);
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }
}
