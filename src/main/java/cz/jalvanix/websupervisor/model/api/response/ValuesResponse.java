/*
 * Holds a parsed values reply: "ec" and "em" are passed to ApiResponse, alongside a list of
 * per-object value descriptions and a next offset, both of which may be null. getResponseEntity
 * turns the two payload fields into a Values entity and fails if either is absent.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(
   generateAdapter = true
)
public final class ValuesResponse extends ApiResponse<Values> {
   private final int ec;
   private final String em;
   /**
    * Null when the JSON lacked this field; it is checked only in getResponseEntity.
    */
   private final List<ValueResponseDescription> lastValues;
   private final Integer nextOffset;

   public ValuesResponse(int ec, String em, List<ValueResponseDescription> lastValues, Integer nextOffset) {
      super(em, ec);
      this.ec = ec;
      this.em = em;
      this.lastValues = lastValues;
      this.nextOffset = nextOffset;
   }

   public final int getEc() {
      return this.ec;
   }

   public final String getEm() {
      return this.em;
   }

   public final List<ValueResponseDescription> getLastValues() {
      return this.lastValues;
   }

   public final Integer getNextOffset() {
      return this.nextOffset;
   }

   @Override
   public Values getResponseEntity() {
      // lastValues is checked before nextOffset, so when both are null the message names
      // lastValues. An empty list passes the check.
      List<ValueResponseDescription> lastValues = this.lastValues;
      if (lastValues == null) {
         throw new IllegalStateException("Missing lastValues in ValuesResponse");
      } else {
         Integer boxedNextOffset = this.nextOffset;
         if (boxedNextOffset == null) {
            throw new IllegalStateException("Missing nextOffset in ValuesResponse");
         } else {
            int nextOffset = boxedNextOffset.intValue();
            return new Values(lastValues, nextOffset);
         }
      }
   }
}
