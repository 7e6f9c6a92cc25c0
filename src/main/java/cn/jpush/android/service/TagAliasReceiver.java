package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.TagAliasCallback;

public class TagAliasReceiver extends BroadcastReceiver {
   private static final String[] z;

   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent == null) {
         cn.jpush.android.d.f_2.h(z[5], z[8]);
      } else {
         long sequence = intent.getLongExtra(z[4], -1L);
         int code = intent.getIntExtra(z[10], 0);
         if(sequence == -1L) {
            cn.jpush.android.d.f_2.g(z[5], z[1]);
         } else {
            cn.jpush.android.d.f_2.a(z[5], (new StringBuilder(z[7])).append(sequence).append(z[6]).append(String.valueOf(f_2.a().b())).toString());
            String action = intent.getAction();
            if(z[2].equals(action)) {
               cn.jpush.android.d.f_2.a(z[5], (new StringBuilder(z[3])).append(sequence).toString());
               cn.jpush.android.api.a_2 pending = f_2.a().a(sequence);
               if(pending == null) {
                  cn.jpush.android.d.f_2.g(z[5], (new StringBuilder(z[0])).append(sequence).toString());
               } else {
                  TagAliasCallback callback = pending.c;
                  f_2.a().b(sequence);
                  if(callback != null) {
                     callback.gotResult(cn.jpush.android.api.b_2.b, pending.a, pending.b);
                  }
               }
            } else {
               cn.jpush.android.d.f_2.a(z[5], (new StringBuilder(z[9])).append(code).append(z[7]).append(sequence).toString());
               cn.jpush.android.api.a_2 pending = f_2.a().a(sequence);
               if(pending == null) {
                  cn.jpush.android.d.f_2.g(z[5], (new StringBuilder(z[0])).append(sequence).toString());
               } else {
                  TagAliasCallback callback = pending.c;
                  f_2.a().b(sequence);
                  if(callback != null) {
                     callback.gotResult(code, pending.a, pending.b);
                  }
               }
            }

            f_2.a().b(context);
         }
      }
   }

   static {
      String[] decoded = new String[11];
      int slot = 0;
      String source = "";
      int step = -1;

      // decodes the obfuscated string table into z
      next:
      while(true) {
         char[] chars = source.toCharArray();
         int length = chars.length;
         int pos = 0;
         int phase;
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
               String value = (new String(chars)).intern();
               switch(step) {
               case 0:
                  decoded[slot] = value;
                  slot = 2;
                  source = "";
                  step = 1;
                  continue next;
               case 1:
                  decoded[slot] = value;
                  slot = 3;
                  source = "";
                  step = 2;
                  continue next;
               case 2:
                  decoded[slot] = value;
                  slot = 4;
                  source = "";
                  step = 3;
                  continue next;
               case 3:
                  decoded[slot] = value;
                  slot = 5;
                  source = "";
                  step = 4;
                  continue next;
               case 4:
                  decoded[slot] = value;
                  slot = 6;
                  source = "";
                  step = 5;
                  continue next;
               case 5:
                  decoded[slot] = value;
                  slot = 7;
                  source = "";
                  step = 6;
                  continue next;
               case 6:
                  decoded[slot] = value;
                  slot = 8;
                  source = "";
                  step = 7;
                  continue next;
               case 7:
                  decoded[slot] = value;
                  slot = 9;
                  source = "";
                  step = 8;
                  continue next;
               case 8:
                  decoded[slot] = value;
                  slot = 10;
                  source = "";
                  step = 9;
                  continue next;
               case 9:
                  decoded[slot] = value;
                  z = decoded;
                  break next;
               default:
                  decoded[slot] = value;
                  slot = 1;
                  source = "";
                  step = 0;
                  continue next;
               }
            }

            phase = 0;
         }
      }
   }
}
