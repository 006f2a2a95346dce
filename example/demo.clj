;; An example, not the library: it plays the caller's part. It is evaluated in
;; namespace clj-logging-config.log4j, whose proxy forms the project's
;; proxy$org.apache.log4j.*$ff19274a classes serve.
(ns clj-logging-config.log4j
  (:import [org.apache.log4j AppenderSkeleton Layout Level Logger WriterAppender]
           [org.apache.log4j.spi LoggingEvent]))

(def layout
  (proxy [Layout] []
    (format [^LoggingEvent event]
      (str (.getLevel event) " " (.getRenderedMessage event) "\n"))
    (ignoresThrowable [] true)))

(def writer-appender (proxy [WriterAppender] [layout System/out]))

(def seen (atom []))

(def collector
  (proxy [AppenderSkeleton] []
    (append [^LoggingEvent event]
      (let [message (.getRenderedMessage event)]
        (swap! seen conj message)
        (println "collected:" message)))
    (close [])
    (requiresLayout [] false)))

(def logger (doto (Logger/getLogger "demo")
              (.setAdditivity false)
              (.addAppender writer-appender)
              (.addAppender collector)
              (.setLevel Level/INFO)))

(.info logger "started")
(.debug logger "below the level: not written")
(.warn logger "disk almost full")
(.error logger "disk full")

(update-proxy collector
              {"append" (fn [_ ^LoggingEvent event]
                          (println "replaced append got:" (.getRenderedMessage event)))})
(.info logger "after update-proxy")

(println "collected before update-proxy:" @seen)
(doseq [p [layout writer-appender collector]]
  (println (class p)))
