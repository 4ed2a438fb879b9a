/*
 * Hands out a new instance of a requested class through a shared singleton and keeps each instance
 * in a list per class.
 */
package jp.drasavia.manager;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjectManager<T>
{
	public static ObjectManager instance = new ObjectManager();
	public static synchronized ObjectManager getInstance(){
		if(instance==null) instance = new ObjectManager();
		return instance;
	}

	  private HashMap<Class<T>, ArrayList<T>> map;

	private ObjectManager() {
	    map = new HashMap<Class<T>, ArrayList<T>>();
	  }
	 
	  public void create(Class<T> t) {
	    map.put(t, new ArrayList<T>());
	  }
	 
	  @SuppressWarnings("unchecked")
	public synchronized T getObject(Class<T> t) throws InstantiationException, IllegalAccessException {
	   if (!map.containsKey(t))
	    create(t);
	 
	   // newInstance needs an accessible no-argument constructor; each call creates a new object,
	   // so the per-class lists only grow.
	   T object = t.newInstance();
	   map.get(t).add(object);
	 
	   return object;
	  }

	class ObjectPool<T>
	  {
		  public void ObjectPool(Class<T> string){
		  }
		  public void ObjectPool(Class<T> intger, int count){
		  }
		  public Class<T> classObj;
	  }

}
