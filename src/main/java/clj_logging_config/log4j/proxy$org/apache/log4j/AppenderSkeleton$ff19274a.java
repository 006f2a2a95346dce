/*
 * Extends log4j's AppenderSkeleton so that its overridden methods can be supplied at run time as
 * Clojure functions, looked up by method name in a volatile map held by the instance. A call
 * fetches the function stored under its own name and invokes it with the instance first and the
 * call's arguments after, then casts or unboxes the result to the declared type. When no function
 * is stored, most methods defer to the superclass, but close, requiresLayout and append throw
 * UnsupportedOperationException instead. The map is installed with __initClojureFnMappings and can
 * later be extended with __updateClojureFnMappings.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class AppenderSkeleton$ff19274a extends AppenderSkeleton implements IProxy {
   /**
    * Keyed by method-name strings. It is volatile so that a map installed on one thread is seen by
    * calls on other threads. Until it is set, RT.get finds nothing, and each method takes its
    * fallback.
    */
   private volatile IPersistentMap __clojureFnMap;

   public AppenderSkeleton$ff19274a() {
   }

   /**
    * Passes isActive to the superclass constructor unchanged. No map is installed here, so the
    * instance runs its fallbacks until mappings are set.
    */
   public AppenderSkeleton$ff19274a(boolean isActive) {
      super(isActive);
   }

   public void __initClojureFnMappings(IPersistentMap map) {
      __clojureFnMap = map;
   }

   public void __updateClojureFnMappings(IPersistentMap map) {
      // Requires a prior init, because cons is called on the current map. Merging replaces
      // functions stored under the same names and keeps the rest, and the merged map is then
      // published in one write.
      __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(map);
   }

   public IPersistentMap __getClojureFnMappings() {
      return __clojureFnMap;
   }

   public int hashCode() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "hashCode");
      // A mapped hashCode may return any Number, and intValue narrows it, so a Long of 4294967297
      // yields 1.
      return fn != null?((Number)fn.invoke(this)).intValue():super.hashCode();
   }

   public Filter getFilter() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getFilter");
      return fn != null?(Filter)fn.invoke(this):super.getFilter();
   }

   public void setName(String name) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setName");
      if(fn != null) {
         fn.invoke(this, name);
      } else {
         super.setName(name);
      }
   }

   public boolean equals(Object other) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "equals");
      // If the mapped function returns nil, booleanValue throws NullPointerException, and a result
      // that is not a Boolean throws ClassCastException.
      return fn != null?((Boolean)fn.invoke(this, other)).booleanValue():super.equals(other);
   }

   public void setThreshold(Priority threshold) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setThreshold");
      if(fn != null) {
         fn.invoke(this, threshold);
      } else {
         super.setThreshold(threshold);
      }
   }

   public ErrorHandler getErrorHandler() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getErrorHandler");
      return fn != null?(ErrorHandler)fn.invoke(this):super.getErrorHandler();
   }

   public Layout getLayout() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getLayout");
      return fn != null?(Layout)fn.invoke(this):super.getLayout();
   }

   public void setErrorHandler(ErrorHandler handler) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setErrorHandler");
      if(fn != null) {
         fn.invoke(this, handler);
      } else {
         super.setErrorHandler(handler);
      }

   }

   public boolean isAsSevereAsThreshold(Priority priority) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "isAsSevereAsThreshold");
      return fn != null?((Boolean)fn.invoke(this, priority)).booleanValue():super.isAsSevereAsThreshold(priority);
   }

   public Object clone() throws CloneNotSupportedException {
      IFn fn = (IFn)RT.get(__clojureFnMap, "clone");
      return fn != null?fn.invoke(this):super.clone();
   }

   public void setLayout(Layout layout) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setLayout");
      if(fn != null) {
         fn.invoke(this, layout);
      } else {
         super.setLayout(layout);
      }

   }

   public void addFilter(Filter filter) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "addFilter");
      if(fn != null) {
         fn.invoke(this, filter);
      } else {
         super.addFilter(filter);
      }
   }

   public String toString() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "toString");
      return fn != null?(String)fn.invoke(this):super.toString();
   }

   public void activateOptions() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "activateOptions");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.activateOptions();
      }

   }

   public void clearFilters() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "clearFilters");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.clearFilters();
      }

   }

   public Priority getThreshold() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getThreshold");
      return fn != null?(Priority)fn.invoke(this):super.getThreshold();
   }

   /**
    * The superclass doAppend calls overridable methods such as append on this instance, so this
    * fallback still reaches any mapped functions for those methods.
    */
   public void doAppend(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "doAppend");
      if(fn != null) {
         fn.invoke(this, event);
      } else {
         super.doAppend(event);
      }
   }

   public void close() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "close");
      if(fn != null) {
         fn.invoke(this);
      } else {
         // Without a mapped close there is nothing to fall back on. The exception message is only
         // the method name, as in requiresLayout and append below.
         throw new UnsupportedOperationException("close");
      }
   }

   public boolean requiresLayout() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "requiresLayout");
      if(fn != null) {
         return ((Boolean)fn.invoke(this)).booleanValue();
      } else {
         throw new UnsupportedOperationException("requiresLayout");
      }
   }

   public void append(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "append");
      if(fn != null) {
         fn.invoke(this, event);
      } else {
         throw new UnsupportedOperationException("append");
      }
   }
}
