/*
 * Read-only holder for one goods item's detail: a goodBanner image list, goodsImage, goodsName,
 * goodsPrice, goodsBody and buyType strings, and two spec lists. Modle groups a specName with its
 * specValues and, once inieModleChildList runs, one ModleChild per value whose select flag a
 * caller can toggle. AllModleItem rows carry their own specName with goodsSpecId, specGoodsPrice
 * and specGoodsStorag. Only modleChildList and each child's select flag are assigned in this file;
 * every other field keeps its Java default until something outside fills it.
 */
package com.jalrotro.qbm.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsBean {
    private List<String> goodBanner;
    private String goodsImage;
    private String goodsName;
    private String goodsPrice;
    private String goodsBody;
    private String buyType;
    private List<Modle> shopSpecList;
    private List<AllModleItem> shopGoodsSpecList;

    public List<String> getGoodBanner() {
        return goodBanner;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsBody() {
        return goodsBody;
    }

    public String getBuyType() {
        return buyType;
    }

    public List<Modle> getShopSpecList() {
        return shopSpecList;
    }

    public List<AllModleItem> getShopGoodsSpecList() {
        return shopGoodsSpecList;
    }

    public static class Modle {
        private String specName;
        private List<String> specValues;
        private List<ModleChild> modleChildList;

        public String getSpecName() {
            return specName;
        }

        public List<String> getSpecValues() {
            return specValues;
        }

        /**
         * Null until inieModleChildList runs, since that call is the only place the list is made.
         */
        public List<ModleChild> getModleChildList() {
            return modleChildList;
        }

        /** Builds one child per spec value, the first one selected. */
        public void inieModleChildList() {
            // A fresh list is made on each call, so calling again drops the earlier children and
            // any select changes, and the first value becomes selected again.
            modleChildList = new ArrayList<>();
            // specValues must be filled before this call. An empty specValues gives an empty list
            // with no child selected, and values [S, M, L] give children S (selected), M and L.
            for (int i = 0; i < specValues.size(); i++) {
                modleChildList.add(new ModleChild(specValues.get(i), i == 0));
            }
        }
    }

    public static class ModleChild {
        private boolean select;
        private String shopSpecValueName;

        public ModleChild(String shopSpecValueName, boolean select) {
            this.shopSpecValueName = shopSpecValueName;
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Nothing here clears the sibling flags, so a caller that wants only one child selected
         * must unset the others itself.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getShopSpecValueName() {
            return shopSpecValueName;
        }
    }

    /**
     * Flat rows, each with its own specName plus goodsSpecId, specGoodsPrice and specGoodsStorag,
     * all kept as strings, so a price must be parsed before any arithmetic.
     */
    public static class AllModleItem {
        private String specName;
        private String goodsSpecId;
        private String specGoodsPrice;
        private String specGoodsStorag;

        public String getSpecName() {
            return specName;
        }

        public String getGoodsSpecId() {
            return goodsSpecId;
        }

        public String getSpecGoodsPrice() {
            return specGoodsPrice;
        }

        public String getSpecGoodsStorag() {
            return specGoodsStorag;
        }
    }
}
