/*
 * Serializable record for an item with dates, pricing and order limits. Every numeric field is a
 * primitive int, so an absent value reads as 0 and cannot be told apart from a real zero.
 */
package com.soltabex.models.ViewModel;

import java.io.Serializable;

public  class HotItemViewModel implements Serializable {

        public int ID;
        public String Name;
        public String Description;
        public int Qty;
        public int Rate;
        public int Discount;
        public int ItemID;
        public String ItmPic;
        /**
         * StartDate and EndDate are plain strings, so any comparison requires parsing them first.
         */
        public String StartDate;
        public String EndDate;
        public String ItemText;
        public String Status;
        public int Stars;
       public int MinOdrQty;
       public int MaxOdrQty;
       public int RoyaltyPoints;

}
