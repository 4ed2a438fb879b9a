/*
 * Releases image memory and references held by Android views and other objects. clear handles each
 * argument by its type. For an ImageView it drops the drawable's callback and empties the
 * background and image. For a Bitmap it recycles it unless it is already recycled. For a ViewGroup
 * it reaches each child through reflected getChildCount and getChildAt and clears it recursively.
 * clearAll goes further on one object: it clears and removes its children, clears and nulls each
 * non-final, non-static declared field, and unregisters it from EventManager when it is a
 * listener. The method overloads call public no-argument methods by name through reflection and
 * swallow failures.
 */
package jp.drasavia.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jp.drasavia.manager.EventManager;

public class MemoryUtil {
	
	/**
	 * Viewの関連づく内部イメージを全てclearする
	 * @param : object
	 * @return: none 
	 */
	public static void clear(Object... objects){
        // A null argument, or one of any other type, matches no branch and is skipped.
        for(Object object : objects) {
            if (object instanceof ImageView) {
                ImageView view = (ImageView) object;
                if (view != null) {
                    try {
                        final Drawable d = view.getDrawable();
                        if (d != null) {
                            if (d instanceof BitmapDrawable) {
                                final BitmapDrawable bd = (BitmapDrawable) d;
                                // bd and d are the same object. Setting its callback to null
                                // detaches it from the view it was drawn in.
                                bd.setCallback(null);
                                d.setCallback(null);
                            }
                        }
                        // Any exception while emptying a view is swallowed, so the remaining
                        // arguments are still processed.
                        view.setBackgroundResource(android.R.color.transparent);
                        view.setImageBitmap(null);
                    } catch (Exception e) {
                    }
                }
            } else if(object instanceof Bitmap){
                Bitmap bitmap = (Bitmap)object;
                if(bitmap != null){
                    try{
                        // An already recycled bitmap is left alone. After recycle the bitmap must
                        // not be drawn again, so no view should still be showing it.
                        if(bitmap !=null && !bitmap.isRecycled()){
                            bitmap.recycle();
                        }
                    }catch(Exception e){
                    }
                }
            } else if (object instanceof ViewGroup) {
                // A ViewPager gets no special handling and falls through to the same child walk as
                // other view groups.
                if (object instanceof ViewPager) {
                    // nop
                }
                try {
                    final Class clazz = object.getClass();
                    if (clazz != null) {
                        // getMethod finds only public methods. A NoSuchMethodException or an
                        // invocation failure is caught and printed, which stops the walk for this
                        // group only.
                        final Method getChildCount = clazz.getMethod("getChildCount");
                        final Method getChildAt = clazz.getMethod("getChildAt", new Class[]{ int.class });
                        if (getChildCount != null && getChildAt != null) {
                            final int childCount = (Integer)getChildCount.invoke(object);

                            for (int i = 0; i < childCount; i++) {
                                Object v = getChildAt.invoke(object, new Integer(i));
                                // A child that is the group itself is skipped, which avoids
                                // endless recursion on that object. The recursion depth follows
                                // the depth of the view tree.
                                if (object == v) {
                                    continue;
                                }
                                clear(v);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
	}
	
	/**
	 * Viewの関連づく内部イメージを全てclearする
	 * @param : object
	 * @return: none 
	 */
	public static void clearAll(Object object){
		// Children are cleared before removeAllViews detaches them. An object without these public
		// methods throws NoSuchMethodException, and this stage is skipped.
		try{
			final Class clazz = object.getClass();
			final Method getChildAt = clazz.getMethod("getChildAt" , new Class[]{ int.class });
			final Method getChildCount = clazz.getMethod("getChildCount");

			if(getChildCount!=null && getChildAt!=null){
				int childCount = (Integer)getChildCount.invoke(object);

				for(int i=0 ; i<childCount ; i++){
					Object v = getChildAt.invoke(object, new Integer(i));
					clear(v);
				}
				final Method clearChildren = clazz.getMethod("removeAllViews");
				if(clearChildren!=null){
					clearChildren.invoke(object);
				}
			}
		}catch(Exception e){
			// クリアークラスなし
		}
		try{

			// getDeclaredFields covers only fields declared by the object's own class, not
			// inherited ones. Final and static fields are skipped by testing the modifier string.
			Field[] members = object.getClass().getDeclaredFields();
			for(Field member : members) {
				String modifier = Modifier.toString(member.getModifiers());
				if(modifier.contains("final") || modifier.contains("static")) continue;
				member.setAccessible(true);
				member.getName();
				member.getType();
				member.getType().toString();

				// Each field's value goes through clear, so image views, bitmaps and view groups
				// it holds are released before the field is set to null. An exception from get
				// ends the loop for all remaining fields.
				Object obj = member.get(object);
				MemoryUtil.clear(obj);
				try{
					member.set(object,null);
				}catch(Exception e2){

				}
			}
		}catch(Exception e){

		}

		try{
			// Each stage has its own try, so listener removal still runs when the earlier stages
			// failed.
			if(object instanceof EventManager.IEventListener){
				EventManager.instance.removeEventListener((EventManager.IEventListener)object);
			}
			// An ImageView or Bitmap has no child walk, so the object itself is cleared here,
			// after its fields.
			if((object instanceof ImageView) || (object instanceof Bitmap)){
				// 自身にあるだけの内部Bitmapをclearする・・・が動作保証なし
				MemoryUtil.clear(object);
			}
		}catch(Exception e){

		}
	}
	
	public static void method(String name,Object... target){

        // For each target, this looks up a public no-argument method with the given name and
        // invokes it. A null target, a missing method or an exception thrown by the call is
        // ignored, and the loop continues.
        for(Object obj : target) {
            try {
                final Class clazz = obj.getClass();
                if (clazz.getMethod(name) != null) {
                    clazz.getMethod(name).invoke(obj);
                }
            } catch (Exception e) {
                // クリアークラスなし
            }
        }
	}
	
	public static void method(Object object,String... target){
        // Calls each named method on one object, in the given order, through the overload above.
        for(String name :target){
            try{
                method(name,object);
            }catch(Exception e){
                // クリアークラスなし
            }
        }
	}
}
