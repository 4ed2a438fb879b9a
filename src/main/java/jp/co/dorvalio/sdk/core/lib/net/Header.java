/*
 * Ordered multimap of header names to values, stored as two parallel lists of equal length so that
 * index i pairs keys[i] with values[i]. Duplicate keys are kept, and lookups compare keys with
 * equals, so they are case-sensitive. get() regroups the entries by key for callers that iterate
 * name by name, such as HttpConnection and Request.Builder.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Header {
  @NonNull private final List<String> keys;
  @NonNull private final List<String> values;

  public Header() {
    keys = new ArrayList<>();
    values = new ArrayList<>();
  }

  public void add(String key, String value) {
    keys.add(key);
    values.add(value);
  }

  public void remove(String key) {
    // Only the first entry with this key is removed; later duplicates stay.
    if (!keys.contains(key)) return;
    int index = keys.indexOf(key);
    keys.remove(index);
    values.remove(index);
  }

  public String[] get(int index) {
    // An index at or past the end yields null instead of throwing.
    if (keys.size() <= index) return null;
    return new String[] {keys.get(index), values.get(index)};
  }

  public List<String> get(String key) {
    // An absent key yields an empty list, never null.
    if (!keys.contains(key)) return Collections.emptyList();

    List<String> list = new ArrayList<>();
    for (int i = 0; i < keys.size(); i++) {
      if (key.equals(keys.get(i))) {
        list.add(values.get(i));
      }
    }
    return list;
  }

  public String getFirst(String key) {
    if (!keys.contains(key)) return null;
    int index = keys.indexOf(key);
    return values.get(index);
  }

  public Map<String, List<String>> get() {
    // LinkedHashMap keeps keys in order of first appearance, e.g. entries (A,1),(B,2),(A,3) become
    // {A=[1,3], B=[2]}.
    Map<String, List<String>> map = new LinkedHashMap<>();
    for (int i = 0; i < keys.size(); i++) {
      String key = keys.get(i);
      if (map.get(key) == null) {
        map.put(key, new LinkedList<String>());
      }

      map.get(key).add(values.get(i));
    }
    return map;
  }

  public int size() {
    return keys.size();
  }
}
