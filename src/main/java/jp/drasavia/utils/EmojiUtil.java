package jp.drasavia.utils;

/**
 * Detects and masks emoji by exact match against a fixed list of code points. It walks UTF-16
 * chars, so an emoji stored as a surrogate pair is recognized only when both halves are present
 * and in order.
 */
public class EmojiUtil {

    //絵文字判定
    public static boolean isIncludeEmoji(String str) {
        // Returns true as soon as one listed code point is found. Null and empty input give false
        // rather than throwing.
        if(str == null || str.isEmpty()){
            return false;
        }

        // codePoint carries over between iterations. An unpaired low surrogate leaves it at the
        // previous char's value, which already tested false, so the result does not change. At
        // index 0 that value is still 0 and the lookup is skipped.
        int codePoint = 0;
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // A high surrogate goes to the else branch and is tested on its own. No listed value
            // lies in the surrogate range, so it never matches, and its low half completes the
            // pair on the next step. Example: U+1F601 is stored as D83D DE01. At the DE01 step
            // toCodePoint gives ((0xD83D-0xD800)<<10) + (0xDE01-0xDC00) + 0x10000 = 0xF400 + 0x201
            // + 0x10000 = 0x1F601.
            if(Character.isLowSurrogate(chars[i])) {
                // Only a low surrogate directly after a high one forms a pair. i > 0 keeps chars[i
                // - 1] inside the array.
                if(i > 0 && Character.isSurrogatePair(chars[i - 1], chars[i])) {
                    codePoint = Character.toCodePoint(chars[i - 1], chars[i]);
                }
            }
            else {
                codePoint = chars[i];
            }

            // Zero is never a listed value, so this check only skips the table walk.
            if(codePoint != 0 && isEmoji(codePoint)) {
                return true;
            }
        }

        return false;
    }

    //絵文字を？に置換
    public static String emojiReplaceQuestion(String str) {
        // If anything inside throws, the input comes back unchanged, because str is reassigned
        // only after the whole array has been processed.
        try {
            // Null and empty both give "", so this method never returns null.
            if(str == null || str.isEmpty()){
                return "";
            }

            // Works on a copy of the chars and overwrites it in place, so the output length always
            // equals the input length. A listed BMP char becomes one '?', and a listed
            // supplementary emoji becomes "??".
            char[] chars = str.toCharArray();
            char codePoint = 0;

            for (int i = 0; i < chars.length; i++) {
                // The pair test looks backward, so a pair is handled when its low half is reached.
                // The high half was seen one step earlier in the else branch and left alone, since
                // no surrogate value is listed.
                if(i > 0 && Character.isSurrogatePair(chars[i-1] , chars[i])){
                    int cp = Character.toCodePoint(chars[i - 1], chars[i]);
                    if(cp != 0 && isEmoji(cp)) {
                        // Both halves are overwritten. chars[i] now being '?' also keeps the next
                        // step from pairing it with anything.
                        chars[i] = '?';
                        chars[i - 1] = '?';
                    }
                }
                else if(!Character.isLowSurrogate(chars[i])) {
                    // A lone low surrogate is kept as is. Only non-surrogate chars and high
                    // surrogates reach this single-char lookup.
                    codePoint = chars[i];
                    // Example: "a©b" becomes "a?b". "❤️" (U+2764 then U+FE0F) becomes "?" followed
                    // by the untouched U+FE0F, because only listed values are replaced.
                    if(codePoint != 0 && isEmoji(codePoint)) {
                        chars[i] = '?';
                    }
                }

            }
            str = String.valueOf(chars);
        }
        catch (Exception e) {

        }

        return str;
    }

    /**
     * Exact membership test against a hand-kept list; any value not listed returns false. That
     * includes parts that often sit inside emoji sequences, such as skin tone modifiers U+1F3FB to
     * U+1F3FF, U+200D and U+FE0F. These neither count as emoji on their own nor get replaced.
     */
    private static boolean isEmoji(int codePoint) {
        // Each term is a plain equality, so adding a value means adding one more line of the same
        // shape, and order does not matter. Values above 0xFFFF are reached only through the
        // callers' surrogate pair path. Regional indicators are matched one by one, so a flag made
        // of two listed letters becomes "????" after replacement.
        if (codePoint ==0x000000A9 //0x00A9 ©
            ||codePoint ==0x000000AE //0x00AE ®
            ||codePoint ==0x00002002 //0x2002
            ||codePoint ==0x00002003 //0x2003
            ||codePoint ==0x00002005 //0x2005
            ||codePoint ==0x0000203C //0x203C ‼
            ||codePoint ==0x00002049 //0x2049 ⁉
            ||codePoint ==0x00002122 //0x2122 ™
            ||codePoint ==0x00002139 //0x2139 ℹ️
            ||codePoint ==0x00002194 //0x2194 ↔
            ||codePoint ==0x00002195 //0x2195 ↕
            ||codePoint ==0x00002196 //0x2196 ↖
            ||codePoint ==0x00002197 //0x2197 ↗
            ||codePoint ==0x00002198 //0x2198 ↘
            ||codePoint ==0x00002199 //0x2199 ↙
            ||codePoint ==0x000021A9 //0x21A9
            ||codePoint ==0x000021AA //0x21AA
            ||codePoint ==0x0000231A //0x231A ⌚
            ||codePoint ==0x0000231B //0x231B ⌛
            ||codePoint ==0x000023E9 //0x23E9 ⏩
            ||codePoint ==0x000023EA //0x23EA ⏪
            ||codePoint ==0x000023EB //0x23EB ⏫
            ||codePoint ==0x000023EC //0x23EC ⏬
            ||codePoint ==0x000023F0 //0x23F0 ⏰
            ||codePoint ==0x000023F3 //0x23F3 ⏳
            ||codePoint ==0x000024C2 //0x24C2 Ⓜ
            ||codePoint ==0x000025AA //0x25AA ▪
            ||codePoint ==0x000025AB //0x25AB ▫
            ||codePoint ==0x000025B6 //0x25B6 ▶
            ||codePoint ==0x000025C0 //0x25C0 ◀
            ||codePoint ==0x000025FB //0x25FB ◻
            ||codePoint ==0x000025FC //0x25FC ◼
            ||codePoint ==0x000025FD //0x25FD ◽
            ||codePoint ==0x000025FE //0x25FE ◾
            ||codePoint ==0x00002600 //0x2600 ☀
            ||codePoint ==0x00002601 //0x2601 ☁
            ||codePoint ==0x0000260E //0x260E ☎
            ||codePoint ==0x00002611 //0x2611 ☑
            ||codePoint ==0x00002614 //0x2614 ☔
            ||codePoint ==0x00002615 //0x2615 ☕
            ||codePoint ==0x0000261D //0x261D ☝
            ||codePoint ==0x0000263A //0x263A ☺
            ||codePoint ==0x00002648 //0x2648 ♈
            ||codePoint ==0x00002649 //0x2649 ♉
            ||codePoint ==0x0000264A //0x264A ♊
            ||codePoint ==0x0000264B //0x264B ♋
            ||codePoint ==0x0000264C //0x264C ♌
            ||codePoint ==0x0000264D //0x264D ♍
            ||codePoint ==0x0000264E //0x264E ♎
            ||codePoint ==0x0000264F //0x264F ♏
            ||codePoint ==0x00002650 //0x2650 ♐
            ||codePoint ==0x00002651 //0x2651 ♑
            ||codePoint ==0x00002652 //0x2652 ♒
            ||codePoint ==0x00002653 //0x2653 ♓
            ||codePoint ==0x00002660 //0x2660 ♠
            ||codePoint ==0x00002663 //0x2663 ♣
            ||codePoint ==0x00002665 //0x2665 ♥
            ||codePoint ==0x00002666 //0x2666 ♦
            ||codePoint ==0x00002668 //0x2668 ♨
            ||codePoint ==0x0000267B //0x267B ♻
            ||codePoint ==0x0000267F //0x267F ♿
            ||codePoint ==0x00002693 //0x2693 ⚓
            ||codePoint ==0x000026A0 //0x26A0 ⚠
            ||codePoint ==0x000026A1 //0x26A1 ⚡
            ||codePoint ==0x000026AA //0x26AA ⚪
            ||codePoint ==0x000026AB //0x26AB ⚫
            ||codePoint ==0x000026BD //0x26BD ⚽
            ||codePoint ==0x000026BE //0x26BE ⚾
            ||codePoint ==0x000026C4 //0x26C4 ⛄
            ||codePoint ==0x000026C5 //0x26C5 ⛅
            ||codePoint ==0x000026CE //0x26CE ⛎
            ||codePoint ==0x000026D4 //0x26D4 ⛔
            ||codePoint ==0x000026EA //0x26EA ⛪
            ||codePoint ==0x000026F2 //0x26F2 ⛲
            ||codePoint ==0x000026F3 //0x26F3 ⛳
            ||codePoint ==0x000026F5 //0x26F5 ⛵
            ||codePoint ==0x000026FA //0x26FA ⛺
            ||codePoint ==0x000026FD //0x26FD ⛽
            ||codePoint ==0x00002702 //0x2702 ✂
            ||codePoint ==0x00002705 //0x2705 ✅
            ||codePoint ==0x00002708 //0x2708 ✈
            ||codePoint ==0x00002709 //0x2709 ✉
            ||codePoint ==0x0000270A //0x270A ✊
            ||codePoint ==0x0000270B //0x270B ✋
            ||codePoint ==0x0000270C //0x270C ✌
            ||codePoint ==0x0000270F //0x270F ✏
            ||codePoint ==0x00002712 //0x2712 ✒
            ||codePoint ==0x00002714 //0x2714 ✔
            ||codePoint ==0x00002716 //0x2716 ✖
            ||codePoint ==0x00002728 //0x2728 ✨
            ||codePoint ==0x00002733 //0x2733 ✳
            ||codePoint ==0x00002734 //0x2734 ✴
            ||codePoint ==0x00002744 //0x2744 ❄
            ||codePoint ==0x00002747 //0x2747 ❇
            ||codePoint ==0x0000274C //0x274C ❌
            ||codePoint ==0x0000274E //0x274E ❎
            ||codePoint ==0x00002753 //0x2753 ❓
            ||codePoint ==0x00002754 //0x2754 ❔
            ||codePoint ==0x00002755 //0x2755 ❕
            ||codePoint ==0x00002757 //0x2757 ❗
            ||codePoint ==0x00002764 //0x2764 ❤
            ||codePoint ==0x00002795 //0x2795 ➕
            ||codePoint ==0x00002796 //0x2796 ➖
            ||codePoint ==0x00002797 //0x2797 ➗
            ||codePoint ==0x000027A1 //0x27A1 ➡
            ||codePoint ==0x000027B0 //0x27B0 ➰
            ||codePoint ==0x000027BF //0x27BF ➿
            ||codePoint ==0x00002934 //0x2934 ⤴️
            ||codePoint ==0x00002935 //0x2935 ⤵️
            ||codePoint ==0x00002B05 //0x2B05 ⬅
            ||codePoint ==0x00002B06 //0x2B06 ⬆
            ||codePoint ==0x00002B07 //0x2B07 ⬇
            ||codePoint ==0x00002B1B //0x2B1B ⬛
            ||codePoint ==0x00002B1C //0x2B1C ⬜
            ||codePoint ==0x00002B50 //0x2B50 ⭐
            ||codePoint ==0x00002B55 //0x2B55 ⭕
            ||codePoint ==0x00003030 //0x3030 〰
            ||codePoint ==0x0000303D //0x303D 〽
            ||codePoint ==0x00003297 //0x3297 ㊗
            ||codePoint ==0x00003299 //0x3299 ㊙
            ||codePoint ==0x0001F004 //0x1F004 🀄
            ||codePoint ==0x0001F0CF //0x1F0CF 🃏
            ||codePoint ==0x0001F170 //0x1F170 🅰
            ||codePoint ==0x0001F171 //0x1F171 🅱
            ||codePoint ==0x0001F17E //0x1F17E 🅾
            ||codePoint ==0x0001F17F //0x1F17F 🅿
            ||codePoint ==0x0001F18E //0x1F18E 🆎
            ||codePoint ==0x0001F191 //0x1F191 🆑
            ||codePoint ==0x0001F192 //0x1F192 🆒
            ||codePoint ==0x0001F193 //0x1F193 🆓
            ||codePoint ==0x0001F194 //0x1F194 🆔
            ||codePoint ==0x0001F195 //0x1F195 🆕
            ||codePoint ==0x0001F196 //0x1F196 🆖
            ||codePoint ==0x0001F197 //0x1F197 🆗
            ||codePoint ==0x0001F198 //0x1F198 🆘
            ||codePoint ==0x0001F199 //0x1F199 🆙
            ||codePoint ==0x0001F19A //0x1F19A 🆚
            ||codePoint ==0x0001F1E8 //0x1F1E8 regional indicator C
            ||codePoint ==0x0001F1F3 //0x1F1F3 regional indicator N
            ||codePoint ==0x0001F1E9 //0x1F1E9 regional indicator D
            ||codePoint ==0x0001F1EA //0x1F1EA regional indicator E
            ||codePoint ==0x0001F1EA //0x1F1EA regional indicator E
            ||codePoint ==0x0001F1F8 //0x1F1F8 regional indicator S
            ||codePoint ==0x0001F1EB //0x1F1EB regional indicator F
            ||codePoint ==0x0001F1F7 //0x1F1F7 regional indicator R
            ||codePoint ==0x0001F1EC //0x1F1EC regional indicator G
            ||codePoint ==0x0001F1E7 //0x1F1E7 regional indicator B
            ||codePoint ==0x0001F1EE //0x1F1EE regional indicator I
            ||codePoint ==0x0001F1F9 //0x1F1F9 regional indicator T
            ||codePoint ==0x0001F1EF //0x1F1EF regional indicator J
            ||codePoint ==0x0001F1F5 //0x1F1F5 regional indicator P
            ||codePoint ==0x0001F1F0 //0x1F1F0 regional indicator K
            ||codePoint ==0x0001F1F7 //0x1F1F7 regional indicator R
            ||codePoint ==0x0001F1F7 //0x1F1F7 regional indicator R
            ||codePoint ==0x0001F1FA //0x1F1FA regional indicator U
            ||codePoint ==0x0001F1FA //0x1F1FA regional indicator U
            ||codePoint ==0x0001F1F8 //0x1F1F8 regional indicator S
            ||codePoint ==0x0001F201 //0x1F201 🈁
            ||codePoint ==0x0001F202 //0x1F202 🈂
            ||codePoint ==0x0001F21A //0x1F21A 🈚
            ||codePoint ==0x0001F22F //0x1F22F 🈯
            ||codePoint ==0x0001F232 //0x1F232 🈲
            ||codePoint ==0x0001F233 //0x1F233 🈳
            ||codePoint ==0x0001F234 //0x1F234 🈴
            ||codePoint ==0x0001F235 //0x1F235 🈵
            ||codePoint ==0x0001F236 //0x1F236 🈶
            ||codePoint ==0x0001F237 //0x1F237 🈷
            ||codePoint ==0x0001F238 //0x1F238 🈸
            ||codePoint ==0x0001F239 //0x1F239 🈹
            ||codePoint ==0x0001F23A //0x1F23A 🈺
            ||codePoint ==0x0001F250 //0x1F250 🉐
            ||codePoint ==0x0001F251 //0x1F251 🉑
            ||codePoint ==0x0001F300 //0x1F300 🌀
            ||codePoint ==0x0001F301 //0x1F301 🌁
            ||codePoint ==0x0001F302 //0x1F302 🌂
            ||codePoint ==0x0001F303 //0x1F303 🌃
            ||codePoint ==0x0001F304 //0x1F304 🌄
            ||codePoint ==0x0001F305 //0x1F305 🌅
            ||codePoint ==0x0001F306 //0x1F306 🌆
            ||codePoint ==0x0001F307 //0x1F307 🌇
            ||codePoint ==0x0001F308 //0x1F308 🌈
            ||codePoint ==0x0001F309 //0x1F309 🌉
            ||codePoint ==0x0001F30A //0x1F30A 🌊
            ||codePoint ==0x0001F30B //0x1F30B 🌋
            ||codePoint ==0x0001F30C //0x1F30C 🌌
            ||codePoint ==0x0001F30F //0x1F30F 🌏
            ||codePoint ==0x0001F311 //0x1F311 🌑
            ||codePoint ==0x0001F313 //0x1F313 🌓
            ||codePoint ==0x0001F314 //0x1F314 🌔
            ||codePoint ==0x0001F315 //0x1F315 🌕
            ||codePoint ==0x0001F319 //0x1F319 🌙
            ||codePoint ==0x0001F31B //0x1F31B 🌛
            ||codePoint ==0x0001F31F //0x1F31F 🌟
            ||codePoint ==0x0001F320 //0x1F320 🌠
            ||codePoint ==0x0001F330 //0x1F330 🌰
            ||codePoint ==0x0001F331 //0x1F331 🌱
            ||codePoint ==0x0001F334 //0x1F334 🌴
            ||codePoint ==0x0001F335 //0x1F335 🌵
            ||codePoint ==0x0001F337 //0x1F337 🌷
            ||codePoint ==0x0001F338 //0x1F338 🌸
            ||codePoint ==0x0001F339 //0x1F339 🌹
            ||codePoint ==0x0001F33A //0x1F33A 🌺
            ||codePoint ==0x0001F33B //0x1F33B 🌻
            ||codePoint ==0x0001F33C //0x1F33C 🌼
            ||codePoint ==0x0001F33D //0x1F33D 🌽
            ||codePoint ==0x0001F33E //0x1F33E 🌾
            ||codePoint ==0x0001F33F //0x1F33F 🌿
            ||codePoint ==0x0001F340 //0x1F340 🍀
            ||codePoint ==0x0001F341 //0x1F341 🍁
            ||codePoint ==0x0001F342 //0x1F342 🍂
            ||codePoint ==0x0001F343 //0x1F343 🍃
            ||codePoint ==0x0001F344 //0x1F344 🍄
            ||codePoint ==0x0001F345 //0x1F345 🍅
            ||codePoint ==0x0001F346 //0x1F346 🍆
            ||codePoint ==0x0001F347 //0x1F347 🍇
            ||codePoint ==0x0001F348 //0x1F348 🍈
            ||codePoint ==0x0001F349 //0x1F349 🍉
            ||codePoint ==0x0001F34A //0x1F34A 🍊
            ||codePoint ==0x0001F34C //0x1F34C 🍌
            ||codePoint ==0x0001F34D //0x1F34D 🍍
            ||codePoint ==0x0001F34E //0x1F34E 🍎
            ||codePoint ==0x0001F34F //0x1F34F 🍏
            ||codePoint ==0x0001F351 //0x1F351 🍑
            ||codePoint ==0x0001F352 //0x1F352 🍒
            ||codePoint ==0x0001F353 //0x1F353 🍓
            ||codePoint ==0x0001F354 //0x1F354 🍔
            ||codePoint ==0x0001F355 //0x1F355 🍕
            ||codePoint ==0x0001F356 //0x1F356 🍖
            ||codePoint ==0x0001F357 //0x1F357 🍗
            ||codePoint ==0x0001F358 //0x1F358 🍘
            ||codePoint ==0x0001F359 //0x1F359 🍙
            ||codePoint ==0x0001F35A //0x1F35A 🍚
            ||codePoint ==0x0001F35B //0x1F35B 🍛
            ||codePoint ==0x0001F35C //0x1F35C 🍜
            ||codePoint ==0x0001F35D //0x1F35D 🍝
            ||codePoint ==0x0001F35E //0x1F35E 🍞
            ||codePoint ==0x0001F35F //0x1F35F 🍟
            ||codePoint ==0x0001F360 //0x1F360 🍠
            ||codePoint ==0x0001F361 //0x1F361 🍡
            ||codePoint ==0x0001F362 //0x1F362 🍢
            ||codePoint ==0x0001F363 //0x1F363 🍣
            ||codePoint ==0x0001F364 //0x1F364 🍤
            ||codePoint ==0x0001F365 //0x1F365 🍥
            ||codePoint ==0x0001F366 //0x1F366 🍦
            ||codePoint ==0x0001F367 //0x1F367 🍧
            ||codePoint ==0x0001F368 //0x1F368 🍨
            ||codePoint ==0x0001F369 //0x1F369 🍩
            ||codePoint ==0x0001F36A //0x1F36A 🍪
            ||codePoint ==0x0001F36B //0x1F36B 🍫
            ||codePoint ==0x0001F36C //0x1F36C 🍬
            ||codePoint ==0x0001F36D //0x1F36D 🍭
            ||codePoint ==0x0001F36E //0x1F36E 🍮
            ||codePoint ==0x0001F36F //0x1F36F 🍯
            ||codePoint ==0x0001F370 //0x1F370 🍰
            ||codePoint ==0x0001F371 //0x1F371 🍱
            ||codePoint ==0x0001F372 //0x1F372 🍲
            ||codePoint ==0x0001F373 //0x1F373 🍳
            ||codePoint ==0x0001F374 //0x1F374 🍴
            ||codePoint ==0x0001F375 //0x1F375 🍵
            ||codePoint ==0x0001F376 //0x1F376 🍶
            ||codePoint ==0x0001F377 //0x1F377 🍷
            ||codePoint ==0x0001F378 //0x1F378 🍸
            ||codePoint ==0x0001F379 //0x1F379 🍹
            ||codePoint ==0x0001F37A //0x1F37A 🍺
            ||codePoint ==0x0001F37B //0x1F37B 🍻
            ||codePoint ==0x0001F380 //0x1F380 🎀
            ||codePoint ==0x0001F381 //0x1F381 🎁
            ||codePoint ==0x0001F382 //0x1F382 🎂
            ||codePoint ==0x0001F383 //0x1F383 🎃
            ||codePoint ==0x0001F384 //0x1F384 🎄
            ||codePoint ==0x0001F385 //0x1F385 🎅
            ||codePoint ==0x0001F386 //0x1F386 🎆
            ||codePoint ==0x0001F387 //0x1F387 🎇
            ||codePoint ==0x0001F388 //0x1F388 🎈
            ||codePoint ==0x0001F389 //0x1F389 🎉
            ||codePoint ==0x0001F38A //0x1F38A 🎊
            ||codePoint ==0x0001F38B //0x1F38B 🎋
            ||codePoint ==0x0001F38C //0x1F38C 🎌
            ||codePoint ==0x0001F38D //0x1F38D 🎍
            ||codePoint ==0x0001F38E //0x1F38E 🎎
            ||codePoint ==0x0001F38F //0x1F38F 🎏
            ||codePoint ==0x0001F390 //0x1F390 🎐
            ||codePoint ==0x0001F391 //0x1F391 🎑
            ||codePoint ==0x0001F392 //0x1F392 🎒
            ||codePoint ==0x0001F393 //0x1F393 🎓
            ||codePoint ==0x0001F3A0 //0x1F3A0 🎠
            ||codePoint ==0x0001F3A1 //0x1F3A1 🎡
            ||codePoint ==0x0001F3A2 //0x1F3A2 🎢
            ||codePoint ==0x0001F3A3 //0x1F3A3 🎣
            ||codePoint ==0x0001F3A4 //0x1F3A4 🎤
            ||codePoint ==0x0001F3A5 //0x1F3A5 🎥
            ||codePoint ==0x0001F3A6 //0x1F3A6 🎦
            ||codePoint ==0x0001F3A7 //0x1F3A7 🎧
            ||codePoint ==0x0001F3A8 //0x1F3A8 🎨
            ||codePoint ==0x0001F3A9 //0x1F3A9 🎩
            ||codePoint ==0x0001F3AA //0x1F3AA 🎪
            ||codePoint ==0x0001F3AB //0x1F3AB 🎫
            ||codePoint ==0x0001F3AC //0x1F3AC 🎬
            ||codePoint ==0x0001F3AD //0x1F3AD 🎭
            ||codePoint ==0x0001F3AE //0x1F3AE 🎮
            ||codePoint ==0x0001F3AF //0x1F3AF 🎯
            ||codePoint ==0x0001F3B0 //0x1F3B0 🎰
            ||codePoint ==0x0001F3B1 //0x1F3B1 🎱
            ||codePoint ==0x0001F3B2 //0x1F3B2 🎲
            ||codePoint ==0x0001F3B3 //0x1F3B3 🎳
            ||codePoint ==0x0001F3B4 //0x1F3B4 🎴
            ||codePoint ==0x0001F3B5 //0x1F3B5 🎵
            ||codePoint ==0x0001F3B6 //0x1F3B6 🎶
            ||codePoint ==0x0001F3B7 //0x1F3B7 🎷
            ||codePoint ==0x0001F3B8 //0x1F3B8 🎸
            ||codePoint ==0x0001F3B9 //0x1F3B9 🎹
            ||codePoint ==0x0001F3BA //0x1F3BA 🎺
            ||codePoint ==0x0001F3BB //0x1F3BB 🎻
            ||codePoint ==0x0001F3BC //0x1F3BC 🎼
            ||codePoint ==0x0001F3BD //0x1F3BD 🎽
            ||codePoint ==0x0001F3BE //0x1F3BE 🎾
            ||codePoint ==0x0001F3BF //0x1F3BF 🎿
            ||codePoint ==0x0001F3C0 //0x1F3C0 🏀
            ||codePoint ==0x0001F3C1 //0x1F3C1 🏁
            ||codePoint ==0x0001F3C2 //0x1F3C2 🏂
            ||codePoint ==0x0001F3C3 //0x1F3C3 🏃
            ||codePoint ==0x0001F3C4 //0x1F3C4 🏄
            ||codePoint ==0x0001F3C6 //0x1F3C6 🏆
            ||codePoint ==0x0001F3C8 //0x1F3C8 🏈
            ||codePoint ==0x0001F3CA //0x1F3CA 🏊
            ||codePoint ==0x0001F3E0 //0x1F3E0 🏠
            ||codePoint ==0x0001F3E1 //0x1F3E1 🏡
            ||codePoint ==0x0001F3E2 //0x1F3E2 🏢
            ||codePoint ==0x0001F3E3 //0x1F3E3 🏣
            ||codePoint ==0x0001F3E5 //0x1F3E5 🏥
            ||codePoint ==0x0001F3E6 //0x1F3E6 🏦
            ||codePoint ==0x0001F3E7 //0x1F3E7 🏧
            ||codePoint ==0x0001F3E8 //0x1F3E8 🏨
            ||codePoint ==0x0001F3E9 //0x1F3E9 🏩
            ||codePoint ==0x0001F3EA //0x1F3EA 🏪
            ||codePoint ==0x0001F3EB //0x1F3EB 🏫
            ||codePoint ==0x0001F3EC //0x1F3EC 🏬
            ||codePoint ==0x0001F3ED //0x1F3ED 🏭
            ||codePoint ==0x0001F3EE //0x1F3EE 🏮
            ||codePoint ==0x0001F3EF //0x1F3EF 🏯
            ||codePoint ==0x0001F3F0 //0x1F3F0 🏰
            ||codePoint ==0x0001F40C //0x1F40C 🐌
            ||codePoint ==0x0001F40D //0x1F40D 🐍
            ||codePoint ==0x0001F40E //0x1F40E 🐎
            ||codePoint ==0x0001F411 //0x1F411 🐑
            ||codePoint ==0x0001F412 //0x1F412 🐒
            ||codePoint ==0x0001F414 //0x1F414 🐔
            ||codePoint ==0x0001F417 //0x1F417 🐗
            ||codePoint ==0x0001F418 //0x1F418 🐘
            ||codePoint ==0x0001F419 //0x1F419 🐙
            ||codePoint ==0x0001F41A //0x1F41A 🐚
            ||codePoint ==0x0001F41B //0x1F41B 🐛
            ||codePoint ==0x0001F41C //0x1F41C 🐜
            ||codePoint ==0x0001F41D //0x1F41D 🐝
            ||codePoint ==0x0001F41E //0x1F41E 🐞
            ||codePoint ==0x0001F41F //0x1F41F 🐟
            ||codePoint ==0x0001F420 //0x1F420 🐠
            ||codePoint ==0x0001F421 //0x1F421 🐡
            ||codePoint ==0x0001F422 //0x1F422 🐢
            ||codePoint ==0x0001F423 //0x1F423 🐣
            ||codePoint ==0x0001F424 //0x1F424 🐤
            ||codePoint ==0x0001F425 //0x1F425 🐥
            ||codePoint ==0x0001F426 //0x1F426 🐦
            ||codePoint ==0x0001F427 //0x1F427 🐧
            ||codePoint ==0x0001F428 //0x1F428 🐨
            ||codePoint ==0x0001F429 //0x1F429 🐩
            ||codePoint ==0x0001F42B //0x1F42B 🐫
            ||codePoint ==0x0001F42C //0x1F42C 🐬
            ||codePoint ==0x0001F42D //0x1F42D 🐭
            ||codePoint ==0x0001F42E //0x1F42E 🐮
            ||codePoint ==0x0001F42F //0x1F42F 🐯
            ||codePoint ==0x0001F430 //0x1F430 🐰
            ||codePoint ==0x0001F431 //0x1F431 🐱
            ||codePoint ==0x0001F432 //0x1F432 🐲
            ||codePoint ==0x0001F433 //0x1F433 🐳
            ||codePoint ==0x0001F434 //0x1F434 🐴
            ||codePoint ==0x0001F435 //0x1F435 🐵
            ||codePoint ==0x0001F436 //0x1F436 🐶
            ||codePoint ==0x0001F437 //0x1F437 🐷
            ||codePoint ==0x0001F438 //0x1F438 🐸
            ||codePoint ==0x0001F439 //0x1F439 🐹
            ||codePoint ==0x0001F43A //0x1F43A 🐺
            ||codePoint ==0x0001F43B //0x1F43B 🐻
            ||codePoint ==0x0001F43C //0x1F43C 🐼
            ||codePoint ==0x0001F43D //0x1F43D 🐽
            ||codePoint ==0x0001F43E //0x1F43E 🐾
            ||codePoint ==0x0001F440 //0x1F440 👀
            ||codePoint ==0x0001F442 //0x1F442 👂
            ||codePoint ==0x0001F443 //0x1F443 👃
            ||codePoint ==0x0001F444 //0x1F444 👄
            ||codePoint ==0x0001F445 //0x1F445 👅
            ||codePoint ==0x0001F446 //0x1F446 👆
            ||codePoint ==0x0001F447 //0x1F447 👇
            ||codePoint ==0x0001F448 //0x1F448 👈
            ||codePoint ==0x0001F449 //0x1F449 👉
            ||codePoint ==0x0001F44A //0x1F44A 👊
            ||codePoint ==0x0001F44B //0x1F44B 👋
            ||codePoint ==0x0001F44C //0x1F44C 👌
            ||codePoint ==0x0001F44D //0x1F44D 👍
            ||codePoint ==0x0001F44E //0x1F44E 👎
            ||codePoint ==0x0001F44F //0x1F44F 👏
            ||codePoint ==0x0001F450 //0x1F450 👐
            ||codePoint ==0x0001F451 //0x1F451 👑
            ||codePoint ==0x0001F452 //0x1F452 👒
            ||codePoint ==0x0001F453 //0x1F453 👓
            ||codePoint ==0x0001F454 //0x1F454 👔
            ||codePoint ==0x0001F455 //0x1F455 👕
            ||codePoint ==0x0001F456 //0x1F456 👖
            ||codePoint ==0x0001F457 //0x1F457 👗
            ||codePoint ==0x0001F458 //0x1F458 👘
            ||codePoint ==0x0001F459 //0x1F459 👙
            ||codePoint ==0x0001F45A //0x1F45A 👚
            ||codePoint ==0x0001F45B //0x1F45B 👛
            ||codePoint ==0x0001F45C //0x1F45C 👜
            ||codePoint ==0x0001F45D //0x1F45D 👝
            ||codePoint ==0x0001F45E //0x1F45E 👞
            ||codePoint ==0x0001F45F //0x1F45F 👟
            ||codePoint ==0x0001F460 //0x1F460 👠
            ||codePoint ==0x0001F461 //0x1F461 👡
            ||codePoint ==0x0001F462 //0x1F462 👢
            ||codePoint ==0x0001F463 //0x1F463 👣
            ||codePoint ==0x0001F464 //0x1F464 👤
            ||codePoint ==0x0001F466 //0x1F466 👦
            ||codePoint ==0x0001F467 //0x1F467 👧
            ||codePoint ==0x0001F468 //0x1F468 👨
            ||codePoint ==0x0001F469 //0x1F469 👩
            ||codePoint ==0x0001F46A //0x1F46A 👪
            ||codePoint ==0x0001F46B //0x1F46B 👫
            ||codePoint ==0x0001F46E //0x1F46E 👮
            ||codePoint ==0x0001F46F //0x1F46F 👯
            ||codePoint ==0x0001F470 //0x1F470 👰
            ||codePoint ==0x0001F471 //0x1F471 👱
            ||codePoint ==0x0001F472 //0x1F472 👲
            ||codePoint ==0x0001F473 //0x1F473 👳
            ||codePoint ==0x0001F474 //0x1F474 👴
            ||codePoint ==0x0001F475 //0x1F475 👵
            ||codePoint ==0x0001F476 //0x1F476 👶
            ||codePoint ==0x0001F477 //0x1F477 👷
            ||codePoint ==0x0001F478 //0x1F478 👸
            ||codePoint ==0x0001F479 //0x1F479 👹
            ||codePoint ==0x0001F47A //0x1F47A 👺
            ||codePoint ==0x0001F47B //0x1F47B 👻
            ||codePoint ==0x0001F47C //0x1F47C 👼
            ||codePoint ==0x0001F47D //0x1F47D 👽
            ||codePoint ==0x0001F47E //0x1F47E 👾
            ||codePoint ==0x0001F47F //0x1F47F 👿
            ||codePoint ==0x0001F480 //0x1F480 💀
            ||codePoint ==0x0001F481 //0x1F481 💁
            ||codePoint ==0x0001F482 //0x1F482 💂
            ||codePoint ==0x0001F483 //0x1F483 💃
            ||codePoint ==0x0001F484 //0x1F484 💄
            ||codePoint ==0x0001F485 //0x1F485 💅
            ||codePoint ==0x0001F486 //0x1F486 💆
            ||codePoint ==0x0001F487 //0x1F487 💇
            ||codePoint ==0x0001F488 //0x1F488 💈
            ||codePoint ==0x0001F489 //0x1F489 💉
            ||codePoint ==0x0001F48A //0x1F48A 💊
            ||codePoint ==0x0001F48B //0x1F48B 💋
            ||codePoint ==0x0001F48C //0x1F48C 💌
            ||codePoint ==0x0001F48D //0x1F48D 💍
            ||codePoint ==0x0001F48E //0x1F48E 💎
            ||codePoint ==0x0001F48F //0x1F48F 💏
            ||codePoint ==0x0001F490 //0x1F490 💐
            ||codePoint ==0x0001F491 //0x1F491 💑
            ||codePoint ==0x0001F492 //0x1F492 💒
            ||codePoint ==0x0001F493 //0x1F493 💓
            ||codePoint ==0x0001F494 //0x1F494 💔
            ||codePoint ==0x0001F495 //0x1F495 💕
            ||codePoint ==0x0001F496 //0x1F496 💖
            ||codePoint ==0x0001F497 //0x1F497 💗
            ||codePoint ==0x0001F498 //0x1F498 💘
            ||codePoint ==0x0001F499 //0x1F499 💙
            ||codePoint ==0x0001F49A //0x1F49A 💚
            ||codePoint ==0x0001F49B //0x1F49B 💛
            ||codePoint ==0x0001F49C //0x1F49C 💜
            ||codePoint ==0x0001F49D //0x1F49D 💝
            ||codePoint ==0x0001F49E //0x1F49E 💞
            ||codePoint ==0x0001F49F //0x1F49F 💟
            ||codePoint ==0x0001F4A0 //0x1F4A0 💠
            ||codePoint ==0x0001F4A1 //0x1F4A1 💡
            ||codePoint ==0x0001F4A2 //0x1F4A2 💢
            ||codePoint ==0x0001F4A3 //0x1F4A3 💣
            ||codePoint ==0x0001F4A4 //0x1F4A4 💤
            ||codePoint ==0x0001F4A5 //0x1F4A5 💥
            ||codePoint ==0x0001F4A6 //0x1F4A6 💦
            ||codePoint ==0x0001F4A7 //0x1F4A7 💧
            ||codePoint ==0x0001F4A8 //0x1F4A8 💨
            ||codePoint ==0x0001F4A9 //0x1F4A9 💩
            ||codePoint ==0x0001F4AA //0x1F4AA 💪
            ||codePoint ==0x0001F4AB //0x1F4AB 💫
            ||codePoint ==0x0001F4AC //0x1F4AC 💬
            ||codePoint ==0x0001F4AE //0x1F4AE 💮
            ||codePoint ==0x0001F4AF //0x1F4AF 💯
            ||codePoint ==0x0001F4B0 //0x1F4B0 💰
            ||codePoint ==0x0001F4B1 //0x1F4B1 💱
            ||codePoint ==0x0001F4B2 //0x1F4B2 💲
            ||codePoint ==0x0001F4B3 //0x1F4B3 💳
            ||codePoint ==0x0001F4B4 //0x1F4B4 💴
            ||codePoint ==0x0001F4B5 //0x1F4B5 💵
            ||codePoint ==0x0001F4B8 //0x1F4B8 💸
            ||codePoint ==0x0001F4B9 //0x1F4B9 💹
            ||codePoint ==0x0001F4BA //0x1F4BA 💺
            ||codePoint ==0x0001F4BB //0x1F4BB 💻
            ||codePoint ==0x0001F4BC //0x1F4BC 💼
            ||codePoint ==0x0001F4BD //0x1F4BD 💽
            ||codePoint ==0x0001F4BE //0x1F4BE 💾
            ||codePoint ==0x0001F4BF //0x1F4BF 💿
            ||codePoint ==0x0001F4C0 //0x1F4C0 📀
            ||codePoint ==0x0001F4C1 //0x1F4C1 📁
            ||codePoint ==0x0001F4C2 //0x1F4C2 📂
            ||codePoint ==0x0001F4C3 //0x1F4C3 📃
            ||codePoint ==0x0001F4C4 //0x1F4C4 📄
            ||codePoint ==0x0001F4C5 //0x1F4C5 📅
            ||codePoint ==0x0001F4C6 //0x1F4C6 📆
            ||codePoint ==0x0001F4C7 //0x1F4C7 📇
            ||codePoint ==0x0001F4C8 //0x1F4C8 📈
            ||codePoint ==0x0001F4C9 //0x1F4C9 📉
            ||codePoint ==0x0001F4CA //0x1F4CA 📊
            ||codePoint ==0x0001F4CB //0x1F4CB 📋
            ||codePoint ==0x0001F4CC //0x1F4CC 📌
            ||codePoint ==0x0001F4CD //0x1F4CD 📍
            ||codePoint ==0x0001F4CE //0x1F4CE 📎
            ||codePoint ==0x0001F4CF //0x1F4CF 📏
            ||codePoint ==0x0001F4D0 //0x1F4D0 📐
            ||codePoint ==0x0001F4D1 //0x1F4D1 📑
            ||codePoint ==0x0001F4D2 //0x1F4D2 📒
            ||codePoint ==0x0001F4D3 //0x1F4D3 📓
            ||codePoint ==0x0001F4D4 //0x1F4D4 📔
            ||codePoint ==0x0001F4D5 //0x1F4D5 📕
            ||codePoint ==0x0001F4D6 //0x1F4D6 📖
            ||codePoint ==0x0001F4D7 //0x1F4D7 📗
            ||codePoint ==0x0001F4D8 //0x1F4D8 📘
            ||codePoint ==0x0001F4D9 //0x1F4D9 📙
            ||codePoint ==0x0001F4DA //0x1F4DA 📚
            ||codePoint ==0x0001F4DB //0x1F4DB 📛
            ||codePoint ==0x0001F4DC //0x1F4DC 📜
            ||codePoint ==0x0001F4DD //0x1F4DD 📝
            ||codePoint ==0x0001F4DE //0x1F4DE 📞
            ||codePoint ==0x0001F4DF //0x1F4DF 📟
            ||codePoint ==0x0001F4E0 //0x1F4E0 📠
            ||codePoint ==0x0001F4E1 //0x1F4E1 📡
            ||codePoint ==0x0001F4E2 //0x1F4E2 📢
            ||codePoint ==0x0001F4E3 //0x1F4E3 📣
            ||codePoint ==0x0001F4E4 //0x1F4E4 📤
            ||codePoint ==0x0001F4E5 //0x1F4E5 📥
            ||codePoint ==0x0001F4E6 //0x1F4E6 📦
            ||codePoint ==0x0001F4E7 //0x1F4E7 📧
            ||codePoint ==0x0001F4E8 //0x1F4E8 📨
            ||codePoint ==0x0001F4E9 //0x1F4E9 📩
            ||codePoint ==0x0001F4EA //0x1F4EA 📪
            ||codePoint ==0x0001F4EB //0x1F4EB 📫
            ||codePoint ==0x0001F4EE //0x1F4EE 📮
            ||codePoint ==0x0001F4F0 //0x1F4F0 📰
            ||codePoint ==0x0001F4F1 //0x1F4F1 📱
            ||codePoint ==0x0001F4F2 //0x1F4F2 📲
            ||codePoint ==0x0001F4F3 //0x1F4F3 📳
            ||codePoint ==0x0001F4F4 //0x1F4F4 📴
            ||codePoint ==0x0001F4F6 //0x1F4F6 📶
            ||codePoint ==0x0001F4F7 //0x1F4F7 📷
            ||codePoint ==0x0001F4F9 //0x1F4F9 📹
            ||codePoint ==0x0001F4FA //0x1F4FA 📺
            ||codePoint ==0x0001F4FB //0x1F4FB 📻
            ||codePoint ==0x0001F4FC //0x1F4FC 📼
            ||codePoint ==0x0001F503 //0x1F503 🔃
            ||codePoint ==0x0001F50A //0x1F50A 🔊
            ||codePoint ==0x0001F50B //0x1F50B 🔋
            ||codePoint ==0x0001F50C //0x1F50C 🔌
            ||codePoint ==0x0001F50D //0x1F50D 🔍
            ||codePoint ==0x0001F50E //0x1F50E 🔎
            ||codePoint ==0x0001F50F //0x1F50F 🔏
            ||codePoint ==0x0001F510 //0x1F510 🔐
            ||codePoint ==0x0001F511 //0x1F511 🔑
            ||codePoint ==0x0001F512 //0x1F512 🔒
            ||codePoint ==0x0001F513 //0x1F513 🔓
            ||codePoint ==0x0001F514 //0x1F514 🔔
            ||codePoint ==0x0001F516 //0x1F516 🔖
            ||codePoint ==0x0001F517 //0x1F517 🔗
            ||codePoint ==0x0001F518 //0x1F518 🔘
            ||codePoint ==0x0001F519 //0x1F519 🔙
            ||codePoint ==0x0001F51A //0x1F51A 🔚
            ||codePoint ==0x0001F51B //0x1F51B 🔛
            ||codePoint ==0x0001F51C //0x1F51C 🔜
            ||codePoint ==0x0001F51D //0x1F51D 🔝
            ||codePoint ==0x0001F51E //0x1F51E 🔞
            ||codePoint ==0x0001F51F //0x1F51F 🔟
            ||codePoint ==0x0001F520 //0x1F520 🔠
            ||codePoint ==0x0001F521 //0x1F521 🔡
            ||codePoint ==0x0001F522 //0x1F522 🔢
            ||codePoint ==0x0001F523 //0x1F523 🔣
            ||codePoint ==0x0001F524 //0x1F524 🔤
            ||codePoint ==0x0001F525 //0x1F525 🔥
            ||codePoint ==0x0001F526 //0x1F526 🔦
            ||codePoint ==0x0001F527 //0x1F527 🔧
            ||codePoint ==0x0001F528 //0x1F528 🔨
            ||codePoint ==0x0001F529 //0x1F529 🔩
            ||codePoint ==0x0001F52A //0x1F52A 🔪
            ||codePoint ==0x0001F52B //0x1F52B 🔫
            ||codePoint ==0x0001F52E //0x1F52E 🔮
            ||codePoint ==0x0001F52F //0x1F52F 🔯
            ||codePoint ==0x0001F530 //0x1F530 🔰
            ||codePoint ==0x0001F531 //0x1F531 🔱
            ||codePoint ==0x0001F532 //0x1F532 🔲
            ||codePoint ==0x0001F533 //0x1F533 🔳
            ||codePoint ==0x0001F534 //0x1F534 🔴
            ||codePoint ==0x0001F535 //0x1F535 🔵
            ||codePoint ==0x0001F536 //0x1F536 🔶
            ||codePoint ==0x0001F537 //0x1F537 🔷
            ||codePoint ==0x0001F538 //0x1F538 🔸
            ||codePoint ==0x0001F539 //0x1F539 🔹
            ||codePoint ==0x0001F53A //0x1F53A 🔺
            ||codePoint ==0x0001F53B //0x1F53B 🔻
            ||codePoint ==0x0001F53C //0x1F53C 🔼
            ||codePoint ==0x0001F53D //0x1F53D 🔽
            ||codePoint ==0x0001F550 //0x1F550 🕐
            ||codePoint ==0x0001F551 //0x1F551 🕑
            ||codePoint ==0x0001F552 //0x1F552 🕒
            ||codePoint ==0x0001F553 //0x1F553 🕓
            ||codePoint ==0x0001F554 //0x1F554 🕔
            ||codePoint ==0x0001F555 //0x1F555 🕕
            ||codePoint ==0x0001F556 //0x1F556 🕖
            ||codePoint ==0x0001F557 //0x1F557 🕗
            ||codePoint ==0x0001F558 //0x1F558 🕘
            ||codePoint ==0x0001F559 //0x1F559 🕙
            ||codePoint ==0x0001F55A //0x1F55A 🕚
            ||codePoint ==0x0001F55B //0x1F55B 🕛
            ||codePoint ==0x0001F5FB //0x1F5FB 🗻
            ||codePoint ==0x0001F5FC //0x1F5FC 🗼
            ||codePoint ==0x0001F5FD //0x1F5FD 🗽
            ||codePoint ==0x0001F5FE //0x1F5FE 🗾
            ||codePoint ==0x0001F5FF //0x1F5FF 🗿
            ||codePoint ==0x0001F601 //0x1F601 😁
            ||codePoint ==0x0001F602 //0x1F602 😂
            ||codePoint ==0x0001F603 //0x1F603 😃
            ||codePoint ==0x0001F604 //0x1F604 😄
            ||codePoint ==0x0001F605 //0x1F605 😅
            ||codePoint ==0x0001F606 //0x1F606 😆
            ||codePoint ==0x0001F609 //0x1F609 😉
            ||codePoint ==0x0001F60A //0x1F60A 😊
            ||codePoint ==0x0001F60B //0x1F60B 😋
            ||codePoint ==0x0001F60C //0x1F60C 😌
            ||codePoint ==0x0001F60D //0x1F60D 😍
            ||codePoint ==0x0001F60F //0x1F60F 😏
            ||codePoint ==0x0001F612 //0x1F612 😒
            ||codePoint ==0x0001F613 //0x1F613 😓
            ||codePoint ==0x0001F614 //0x1F614 😔
            ||codePoint ==0x0001F616 //0x1F616 😖
            ||codePoint ==0x0001F618 //0x1F618 😘
            ||codePoint ==0x0001F61A //0x1F61A 😚
            ||codePoint ==0x0001F61C //0x1F61C 😜
            ||codePoint ==0x0001F61D //0x1F61D 😝
            ||codePoint ==0x0001F61E //0x1F61E 😞
            ||codePoint ==0x0001F620 //0x1F620 😠
            ||codePoint ==0x0001F621 //0x1F621 😡
            ||codePoint ==0x0001F622 //0x1F622 😢
            ||codePoint ==0x0001F623 //0x1F623 😣
            ||codePoint ==0x0001F624 //0x1F624 😤
            ||codePoint ==0x0001F625 //0x1F625 😥
            ||codePoint ==0x0001F628 //0x1F628 😨
            ||codePoint ==0x0001F629 //0x1F629 😩
            ||codePoint ==0x0001F62A //0x1F62A 😪
            ||codePoint ==0x0001F62B //0x1F62B 😫
            ||codePoint ==0x0001F62D //0x1F62D 😭
            ||codePoint ==0x0001F630 //0x1F630 😰
            ||codePoint ==0x0001F631 //0x1F631 😱
            ||codePoint ==0x0001F632 //0x1F632 😲
            ||codePoint ==0x0001F633 //0x1F633 😳
            ||codePoint ==0x0001F635 //0x1F635 😵
            ||codePoint ==0x0001F637 //0x1F637 😷
            ||codePoint ==0x0001F638 //0x1F638 😸
            ||codePoint ==0x0001F639 //0x1F639 😹
            ||codePoint ==0x0001F63A //0x1F63A 😺
            ||codePoint ==0x0001F63B //0x1F63B 😻
            ||codePoint ==0x0001F63C //0x1F63C 😼
            ||codePoint ==0x0001F63D //0x1F63D 😽
            ||codePoint ==0x0001F63E //0x1F63E 😾
            ||codePoint ==0x0001F63F //0x1F63F 😿
            ||codePoint ==0x0001F640 //0x1F640 🙀
            ||codePoint ==0x0001F645 //0x1F645 🙅
            ||codePoint ==0x0001F646 //0x1F646 🙆
            ||codePoint ==0x0001F647 //0x1F647 🙇
            ||codePoint ==0x0001F648 //0x1F648 🙈
            ||codePoint ==0x0001F649 //0x1F649 🙉
            ||codePoint ==0x0001F64A //0x1F64A 🙊
            ||codePoint ==0x0001F64B //0x1F64B 🙋
            ||codePoint ==0x0001F64C //0x1F64C 🙌
            ||codePoint ==0x0001F64D //0x1F64D 🙍
            ||codePoint ==0x0001F64E //0x1F64E 🙎
            ||codePoint ==0x0001F64F //0x1F64F 🙏
            ||codePoint ==0x0001F680 //0x1F680 🚀
            ||codePoint ==0x0001F683 //0x1F683 🚃
            ||codePoint ==0x0001F684 //0x1F684 🚄
            ||codePoint ==0x0001F685 //0x1F685 🚅
            ||codePoint ==0x0001F687 //0x1F687 🚇
            ||codePoint ==0x0001F689 //0x1F689 🚉
            ||codePoint ==0x0001F68C //0x1F68C 🚌
            ||codePoint ==0x0001F68F //0x1F68F 🚏
            ||codePoint ==0x0001F691 //0x1F691 🚑
            ||codePoint ==0x0001F692 //0x1F692 🚒
            ||codePoint ==0x0001F693 //0x1F693 🚓
            ||codePoint ==0x0001F695 //0x1F695 🚕
            ||codePoint ==0x0001F697 //0x1F697 🚗
            ||codePoint ==0x0001F699 //0x1F699 🚙
            ||codePoint ==0x0001F69A //0x1F69A 🚚
            ||codePoint ==0x0001F6A2 //0x1F6A2 🚢
            ||codePoint ==0x0001F6A4 //0x1F6A4 🚤
            ||codePoint ==0x0001F6A5 //0x1F6A5 🚥
            ||codePoint ==0x0001F6A7 //0x1F6A7 🚧
            ||codePoint ==0x0001F6A8 //0x1F6A8 🚨
            ||codePoint ==0x0001F6A9 //0x1F6A9 🚩
            ||codePoint ==0x0001F6AA //0x1F6AA 🚪
            ||codePoint ==0x0001F6AB //0x1F6AB 🚫
            ||codePoint ==0x0001F6AC //0x1F6AC 🚬
            ||codePoint ==0x0001F6AD //0x1F6AD 🚭
            ||codePoint ==0x0001F6B2 //0x1F6B2 🚲
            ||codePoint ==0x0001F6B6 //0x1F6B6 🚶
            ||codePoint ==0x0001F6B9 //0x1F6B9 🚹
            ||codePoint ==0x0001F6BA //0x1F6BA 🚺
            ||codePoint ==0x0001F6BB //0x1F6BB 🚻
            ||codePoint ==0x0001F6BC //0x1F6BC 🚼
            ||codePoint ==0x0001F6BD //0x1F6BD 🚽
            ||codePoint ==0x0001F6BE //0x1F6BE 🚾
            ||codePoint ==0x0001F6C0 //0x1F6C0 🛀
    ) {
            return true;
        }
        return false;
    }
}
