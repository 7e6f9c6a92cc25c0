/*
 * Handles broadcasts that report how a tag/alias request ended. Each intent carries a sequence
 * number that keys a pending CallBackParams entry held by the TagAliasOperator singleton. The
 * receiver looks that entry up, removes it, and passes its alias and tags to the stored
 * TagAliasCallback, with either a timeout code or the code carried by the intent. After any intent
 * with a valid sequence it calls the operator's unregisterIfIdle. Log tags and messages come from
 * the string table z, which the static initializer fills once.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.util.Log;

import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

public class TagAliasReceiver extends BroadcastReceiver {
   /**
    * Eleven strings built by the static initializer; index 5 is the log tag for every message in
    * onReceive.
    */
   private static final String[] z;

   @Override
   public void onReceive(Context context, Intent intent) {
      // A null intent is only logged: nothing is removed or unregistered.
      if(intent == null) {
         Log.w(z[5], z[8]);
      } else {
         // -1 is returned when the extra is absent, so it marks an intent with no sequence; the
         // result code defaults to 0 the same way.
         long sequence = intent.getLongExtra(z[4], -1L);
         int code = intent.getIntExtra(z[10], 0);
         // Without a sequence no pending entry can be matched, so unregisterIfIdle is skipped as
         // well.
         if(sequence == -1L) {
            Log.w(z[5], z[1]);
         } else {
            Log.d(z[5], (new StringBuilder(z[7])).append(sequence).append(z[6]).append(String.valueOf(TagAliasOperator.getInstance().size())).toString());
            String action = intent.getAction();
            // An action equal to z[2] is the timeout path, where the callback gets
            // JPushInterface.ErrorCode.TIMEOUT instead of the intent's code.
            if(z[2].equals(action)) {
               Log.d(z[5], (new StringBuilder(z[3])).append(sequence).toString());
               CallBackParams pending = TagAliasOperator.getInstance().get(sequence);
               if(pending == null) {
                  Log.w(z[5], (new StringBuilder(z[0])).append(sequence).toString());
               } else {
                  TagAliasCallback callback = pending.tagAliasCallBack;
                  // The entry is removed before the callback runs, so a repeated broadcast for the
                  // same sequence finds nothing and only logs a warning.
                  TagAliasOperator.getInstance().remove(sequence);
                  // A pending entry may hold no callback; it is still removed.
                  if(callback != null) {
                     callback.gotResult(JPushInterface.ErrorCode.TIMEOUT, pending.alias, pending.tags);
                  }
               }
            } else {
               Log.d(z[5], (new StringBuilder(z[9])).append(code).append(z[7]).append(sequence).toString());
               CallBackParams pending = TagAliasOperator.getInstance().get(sequence);
               if(pending == null) {
                  Log.w(z[5], (new StringBuilder(z[0])).append(sequence).toString());
               } else {
                  TagAliasCallback callback = pending.tagAliasCallBack;
                  TagAliasOperator.getInstance().remove(sequence);
                  if(callback != null) {
                     callback.gotResult(code, pending.alias, pending.tags);
                  }
               }
            }

            // Runs for both branches, even when no entry matched, after the pending entry has been
            // removed.
            TagAliasOperator.getInstance().unregisterIfIdle(context);
         }
      }
   }

   static {
      // Eleven slots; each pass of the labeled loop turns one literal into a string, and the step
      // counter picks its slot and the next literal.
      String[] decoded = new String[11];
      int slot = 0;
      String source = "+dAB\\)fF\016P'q\015HQ=kI\002\036;`\\[[&fH\024";
      // Step -1 selects the default case first, which fills slot 0; steps 0 to 9 then fill slots 1
      // to 10 in order.
      int step = -1;

      // decodes the obfuscated string table into z
      next:
      while(true) {
         char[] chars = source.toCharArray();
         int length = chars.length;
         int pos = 0;
         int phase;
         // Phase 1 checks whether every char is done, and phase 0 transforms one char; single-char
         // literals skip the first check and go straight to phase 0.
         if(length <= 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while(true) {
            if(phase == 0) {
               int keyPos = pos;
               char[] buffer = chars;
               while(true) {
                  char ch = buffer[pos];
                  int key;
                  // Each char is XORed with one of five keys chosen by its index mod 5; for
                  // example index 7 gives 7 % 5 = 2, so key 45, and index 10 wraps back to key 72.
                  switch(keyPos % 5) {
                  case 0:
                     key = 72;
                     break;
                  case 1:
                     key = 5;
                     break;
                  case 2:
                     key = 45;
                     break;
                  case 3:
                     key = 46;
                     break;
                  default:
                     key = 62;
                     break;
                  }
                  buffer[pos] = (char)(key ^ ch);
                  pos = keyPos + 1;
                  // For a non-empty literal this breaks after one char, so the outer loop
                  // alternates check and transform until pos reaches length.
                  if(length != 0) {
                     break;
                  }
                  buffer = chars;
                  keyPos = pos;
                  pos = length;
               }
               phase = 1;
               continue;
            }

            if(length <= pos) {
               // intern() returns the canonical String instance for the result.
               String value = (new String(chars)).intern();
               switch(step) {
               case 0:
                  decoded[slot] = value;
                  slot = 2;
                  source = "+k\003DN=vE\000_&a_AW,+D@J-kY\000j\011Bror\001D~qj\001Hhak\034";
                  step = 1;
                  continue next;
               case 1:
                  decoded[slot] = value;
                  slot = 3;
                  source = "<dJ\001_$lL]\036<l@KQ=q\001\016M-tXKP+`\027";
                  step = 2;
                  continue next;
               case 2:
                  decoded[slot] = value;
                  slot = 4;
                  source = "<dJOR!d^qM-tDJ";
                  step = 3;
                  continue next;
               case 3:
                  decoded[slot] = value;
                  slot = 5;
                  source = "\034dJoR!d^|[+`DX[:";
                  step = 4;
                  continue next;
               case 4:
                  decoded[slot] = value;
                  slot = 6;
                  source = "d%]KP,lCI\036+dAB\\)fF]\004";
                  step = 5;
                  continue next;
               case 5:
                  decoded[slot] = value;
                  slot = 7;
                  source = "'k\177K]-l[K\022hvH_K-kNK\004";
                  step = 6;
                  continue next;
               case 6:
                  decoded[slot] = value;
                  slot = 8;
                  source = "!kYKP<%D]\036&pAB";
                  step = 7;
                  continue next;
               case 7:
                  decoded[slot] = value;
                  slot = 9;
                  source = "<dJ\001_$lL]\036:`^[R<)\015MQ,`\027";
                  step = 8;
                  continue next;
               case 8:
                  decoded[slot] = value;
                  slot = 10;
                  source = "<dJOR!d^q[:wB\\]'aH";
                  step = 9;
                  continue next;
               case 9:
                  decoded[slot] = value;
                  // z is assigned only on step 9, after all eleven slots are filled.
                  z = decoded;
                  break next;
               default:
                  decoded[slot] = value;
                  slot = 1;
                  source = ";`\\[[&fH\016W;%\000\037\022hlJ@Q:`I";
                  step = 0;
                  continue next;
               }
            }

            phase = 0;
         }
      }
   }
}
