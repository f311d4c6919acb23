/*
 * Immutable value that describes an authenticated session: a session id, an optional refresh
 * token, a user id, a numeric short user id and a map of extra fields. Equality and hash cover all
 * five fields. copy and copy$default derive changed tokens, and every field can also be read under
 * a second name.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SessionToken {
   /**
    * Kept as given and returned directly by getExtraFields and getExtraFieldsView, so callers see
    * any later changes to the source map.
    */
   private final Map<String, Object> extraFields;
   /**
    * The only nullable field; the constructor and copy check the other references but not this
    * one.
    */
   private final String refreshToken;
   private final String sessionId;
   private final long shortUserId;
   private final String userId;

   public SessionToken(String sessionId, String refreshToken, String userId, long shortUserId, Map<String, ? extends Object> extraFields) {
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(extraFields, "extraFields");
      this.sessionId = sessionId;
      this.refreshToken = refreshToken;
      this.userId = userId;
      this.shortUserId = shortUserId;
      // The cast only changes the declared value type for storage; the map is stored as passed in.
      this.extraFields = (Map<String, Object>)extraFields;
   }

   // Each set bit in mask replaces the matching argument with this token's current value.
   public static SessionToken copy$default(SessionToken token, String sessionId, String refreshToken, String userId, long shortUserId, Map extraFields, int mask, Object marker) {
      Map newExtraFields = extraFields;
      long newShortUserId = shortUserId;
      String newUserId = userId;
      String newRefreshToken = refreshToken;
      String newSessionId = sessionId;
      // Example: mask 30 (bits 2, 4, 8 and 16) keeps this token's refreshToken, userId,
      // shortUserId and extraFields and takes only sessionId from the arguments.
      if ((mask & 1) != 0) {
         newSessionId = token.sessionId;
      }

      if ((mask & 2) != 0) {
         newRefreshToken = token.refreshToken;
      }

      if ((mask & 4) != 0) {
         newUserId = token.userId;
      }

      if ((mask & 8) != 0) {
         newShortUserId = token.shortUserId;
      }

      if ((mask & 16) != 0) {
         newExtraFields = token.extraFields;
      }

      // copy checks sessionId, userId and extraFields again, so a null left in an argument whose
      // bit is clear throws there.
      return token.copy(newSessionId, newRefreshToken, newUserId, newShortUserId, newExtraFields);
   }

   /**
    * component1 to component5 follow constructor order, for destructuring.
    */
   public final String component1() {
      return this.sessionId;
   }

   public final String component2() {
      return this.refreshToken;
   }

   public final String component3() {
      return this.userId;
   }

   public final long component4() {
      return this.shortUserId;
   }

   public final Map<String, Object> component5() {
      return this.extraFields;
   }

   public final SessionToken copy(String sessionId, String refreshToken, String userId, long shortUserId, Map<String, ? extends Object> extraFields) {
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(extraFields, "extraFields");
      return new SessionToken(sessionId, refreshToken, userId, shortUserId, extraFields);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionToken)) {
         return false;
      } else {
         SessionToken token = (SessionToken)other;
         if (!Intrinsics.areEqual(this.sessionId, token.sessionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.refreshToken, token.refreshToken)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, token.userId)) {
            return false;
         } else if (this.shortUserId != token.shortUserId) {
            return false;
         } else if (!Intrinsics.areEqual(this.extraFields, token.extraFields)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final Map<String, Object> getExtraFields() {
      return this.extraFields;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   public final String getSessionId() {
      return this.sessionId;
   }

   public final long getShortUserId() {
      return this.shortUserId;
   }

   public final String getUserId() {
      return this.userId;
   }

   // The same fields under the names the mappers and the auth interceptor read them by.

   public final String getSessionKey() {
      // getSessionKey, getTokenValue, getUserKey, getShortId and getExtraFieldsView return the
      // same fields as getSessionId, getRefreshToken, getUserId, getShortUserId and
      // getExtraFields.
      return this.sessionId;
   }

   public final String getTokenValue() {
      return this.refreshToken;
   }

   public final String getUserKey() {
      return this.userId;
   }

   public final long getShortId() {
      return this.shortUserId;
   }

   public final Map<String, Object> getExtraFieldsView() {
      return this.extraFields;
   }

   @Override
   public int hashCode() {
      int result = this.sessionId.hashCode() * 31;
      String refreshToken = this.refreshToken;
      // A null refresh token adds 0, which matches the null handling in equals.
      result = (result + (refreshToken == null ? 0 : refreshToken.hashCode())) * 31;
      result = (this.userId.hashCode() + result) * 31;
      result = (Long.hashCode(this.shortUserId) + result) * 31;
      return this.extraFields.hashCode() + result;
   }

   @Override
   public String toString() {
      return "SessionToken(sessionId="
         + this.sessionId
         + ", refreshToken="
         + this.refreshToken
         + ", userId="
         + this.userId
         + ", shortUserId="
         + this.shortUserId
         + ", extraFields="
         + this.extraFields
         + ")";
   }
}
