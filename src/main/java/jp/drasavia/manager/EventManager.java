/*
 * A registry of listeners keyed by event name, held in one static instance whose map the static
 * block creates. Each listener is kept once per event, compared by equals, and assignOnly swaps
 * out a listener of the same class. dispatcher calls every listener of an event with an optional
 * argument.
 */
package jp.drasavia.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class EventManager {
	
	public static final EventManager instance = new EventManager();
	
	static {
		instance.initialize();
	}
	
	public void initialize()
	{
		listenerMap = new HashMap<String, ArrayList<IEventListener>>();
	}

	private HashMap<String, ArrayList<IEventListener>> listenerMap;

	/**
	 * EventListener를 추가한다
	 * @param eventName
	 * @param listener
	 * @param assignOnly 중복저장을 허용하지 않음(다른 참조 변수라도 같은 클래스를 사용하는 객체가 동일한 이벤트를 저장하한다면 이전 객체는 제거됨)
	 */
	public void addEventListener(String eventName, IEventListener listener, boolean assignOnly) {
		if (assignOnly) {
			// Removes at most one registered listener of exactly this class before adding.
			removeEventListenerClass(eventName, listener);
		}
		addEventListener(eventName, listener);
	}

	public void addEventListener(String eventName, IEventListener listener)
	{
		ArrayList<IEventListener> list = listenerMap.get(eventName);
		if( list == null ) {
			list = new ArrayList<IEventListener>();
			
			listenerMap.put(eventName, list);
		}
		
		// contains uses equals, so registering the same listener twice keeps a single entry.
		if (hasEventListener(eventName, listener) == false)
		{
			list.add(listener);
		}
	}

	public void removeEventListener(String eventName, IEventListener listener)
	{
		ArrayList<IEventListener> list = listenerMap.get(eventName);
		if( list != null ) {
			if (hasEventListener(eventName, listener) == true) {
				list.remove(listener);
			}
		}
	}
	
	public void removeEventListener(String eventName)
	{
		ArrayList<IEventListener> list = listenerMap.get(eventName);
		if( list != null ) {
			listenerMap.remove(eventName);
			list.clear();
		}
	}
	
	public void removeEventListener(IEventListener listener)
	{
		Set<String> set = listenerMap.keySet();
		// Removing from a list leaves the map's keys unchanged, so the key set can be walked while
		// doing it; emptied lists stay in the map.
		for (String key : set)
			removeEventListener(key, listener);
	}
	
	public void removeEventListener(Class<?> cls)
	{
		Set<String> set = listenerMap.keySet();
		for (String key : set)
		{
			ArrayList<IEventListener> list = listenerMap.get(key);
			if (list != null)
			{
				for (IEventListener i : list)
				{
					// Exact class match, so subclasses are not removed.
					if (i.getClass() == cls)
					{
						list.remove(i);
						// Stopping after one removal per event avoids continuing a for-each over a
						// list that was just modified, which would throw
						// ConcurrentModificationException.
						break;
					}
				}
			}
		}
	}
	
	public void removeEventListenerClass(String eventName, IEventListener listener)
	{
		ArrayList<IEventListener> list = listenerMap.get(eventName);
		if( list != null ) {			
			for (IEventListener i : list )
			{
				// A null entry met before a same-class match is removed instead, so each call
				// removes one entry at most.
				if(i == null)
				{
					list.remove(i);
					break;
				}
				else if (i.getClass() == listener.getClass())
				{
					list.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * 클래스 기준으로 모든 이벤트 리스너를 삭제한다
	 * @param listener
	 */
	public void removeEventListenerClass(IEventListener listener)
	{
		Set<String> set = listenerMap.keySet();
		for (String key : set)
			removeEventListenerClass(key, listener);
	}

	/**
	 * 모든 이벤트를 삭제한다
	 */
	public void removeEventListenerAll()
	{
		Set<String> set = listenerMap.keySet();
		for (String eventName : set) {
			// Each list is cleared before the map, so any list reference still held elsewhere is
			// emptied too.
			listenerMap.get(eventName).clear();
		}
		listenerMap.clear();
	}

	public boolean hasEventListener(String eventName, IEventListener listener)
	{
		ArrayList<IEventListener> list = listenerMap.get(eventName);
		if (list != null) {
			return list.contains(listener);	
		} else {
			return false;
		}
	}

	/**
	 * 이벤트를 발생시킨다
	 * 
	 * @param eventName
	 */
	public void dispatcher(String eventName){
		dispatcher(eventName, null);
	}

	/**
	 * 이벤트를 발생시킨다
	 * 
	 * @param eventName
	 * @param arg0
	 */
	public void dispatcher(String eventName, Object arg0)
	{
		ArrayList<IEventListener> list = listenerMap.get(eventName);
		if (list != null) {
			// Iterates a copy, so listeners may add or remove listeners during dispatch without
			// disturbing this loop.
			for (IEventListener i : new ArrayList<IEventListener>(list)) {
				i.onEventListener(eventName, arg0);
			}
		}
	}
	
	public interface IEventListener{
		public void onEventListener(String eventName, Object arg0);
	}

}
