/*
 * Lists the clips the voice announcement can play, pairing a raw audio resource with the marker
 * character VoiceTextConverter emits and a per-clip lasted value; findElementByChar maps a marker
 * back to its clip.
 */
package com.velritia.panda.module.common.voice;

import com.velritia.panda.R;

public enum VoliceElement {

    ZERO(R.raw.zero, '0', 80), ONE(R.raw.one, '1', 80), TWO(R.raw.two, '2', 80), THREE(R.raw.three, '3', 80),
    FOUR(R.raw.four, '4', 80), FIVE(R.raw.five, '5', 80), SIX(R.raw.six, '6', 80), SEVEN(R.raw.seven, '7', 80),
    EIGHT(R.raw.eight, '8', 80), NIGHT(R.raw.nine, '9', 80), DOT(R.raw.dot, '.', 80),
    TEN(R.raw.ten, 'a', 80), HUNDRED(R.raw.hundred, 'b', 80), THOUSAND(R.raw.thousand, 'c', 80),
    TENTHOUSAND(R.raw.ten_thousand, 'd', 80),ZFB(R.raw.zfb,'o',1000),WX(R.raw.wx,'p',1000),VIP(R.raw.vipcard,'r',1000),
    YUAN(R.raw.yuan, 'z', 80), NONE(R.raw.middle, 's', 1000);
    public int id;
    public char character;//音频播放标识
    public int lasted;//音频播放间隔

    VoliceElement(int id, char c, int lasted) {
        this.id = id;
        this.character = c;
        this.lasted = lasted;
    }

    /**
     * Scans values() in declaration order and returns the first match, so markers must stay
     * unique; any unknown character falls back to ZERO.
     */
    public static VoliceElement findElementByChar(char character) {
        VoliceElement eles[] = VoliceElement.values();
        for (VoliceElement ele : eles) {
            if (ele.character == character) {
                return ele;
            }
        }
        return VoliceElement.ZERO;
    }
}
