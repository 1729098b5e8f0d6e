/*
 * Nests tag groups in public fields. Each group has system and source labels and a list of menus,
 * and there is a single setter for the outer list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class HotelEntity {

    public ArrayList<TagsEntity> allTagsList;

    public void setAllTagsList(ArrayList<TagsEntity> allTagsList) {
        this.allTagsList = allTagsList;
    }

    /**
     * An inner class, not static, so each TagsEntity needs an enclosing HotelEntity instance, and
     * each Menu needs a TagsEntity.
     */
    public class TagsEntity {
        public  String system; //系统标识
        public  String source;//来源
        public ArrayList<Menu> menus;


        public class Menu{
            public String menuName;
            public String menuCode;
            public String state;//新标识

        }
    }
}
