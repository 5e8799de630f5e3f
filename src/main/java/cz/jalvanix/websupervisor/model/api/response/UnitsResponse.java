/*
 * Holds a parsed units-list reply: "ec" and "em" are passed up to ApiResponse, and four payload
 * fields may each be null. Parsing leaves a payload field null when the JSON lacks it.
 * getResponseEntity is the point where all four must be present to build a Units value.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

import java.util.List;

import com.squareup.moshi.JsonClass;

/**
 * Pairs the class with UnitsResponseJsonAdapter, which reads it through the six-argument
 * constructor below.
 */
@JsonClass(
   generateAdapter = true
)
public final class UnitsResponse extends ApiResponse<Units> {
   private final int ec;
   private final String em;
   private final Integer nextOffset;
   private final Integer stamp;
   private final Integer total;
   private final List<ComapUnit> units;

   public UnitsResponse(int ec, String em, Integer nextOffset, Integer stamp, Integer total, List<ComapUnit> units) {
      // ec and em go to the superclass and are also kept here for the $app_release getters that
      // the adapter uses when writing.
      super(em, ec);
      this.ec = ec;
      this.em = em;
      this.nextOffset = nextOffset;
      this.stamp = stamp;
      this.total = total;
      this.units = units;
   }

   public final int getEc$app_release() {
      return this.ec;
   }

   public final String getEm$app_release() {
      return this.em;
   }

   public final Integer getNextOffset() {
      return this.nextOffset;
   }

   public final Integer getStamp() {
      return this.stamp;
   }

   public final Integer getTotal() {
      return this.total;
   }

   public final List<ComapUnit> getUnits() {
      return this.units;
   }

   @Override
   public Units getResponseEntity() {
      Integer boxedValue = this.nextOffset;
      if (boxedValue == null) {
         throw new IllegalStateException("Missing nextOffset in UnitsResponse");
      } else {
         int nextOffset = boxedValue.intValue();
         boxedValue = this.stamp;
         if (boxedValue == null) {
            throw new IllegalStateException("Missing stamp in UnitsResponse");
         } else {
            int stamp = boxedValue.intValue();
            boxedValue = this.total;
            if (boxedValue == null) {
               throw new IllegalStateException("Missing total in UnitsResponse");
            } else {
               int total = boxedValue.intValue();
               List<ComapUnit> units = this.units;
               if (units == null) {
                  throw new IllegalStateException("Missing units in UnitsResponse");
               } else {
                  return new Units(nextOffset, stamp, total, units);
               }
            }
         }
      }
   }
}
