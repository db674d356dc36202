#!/bin/sh
# Dev helper: compiles a copy of the tree in /tmp/dev-$1 (so several people can compile at once).
# Prints compiler errors only.  Usage: sh build/devcompile.sh NAME [java]
#   default: the Maven build (kotlinc first; javac errors show only once Kotlin compiles)
#   java:    javac alone over all .java files (errors about Kotlin-written classes are expected noise)
D=/tmp/dev-${1:-x}; mkdir -p $D
rsync -a --delete --exclude target --exclude .git ./ $D/
mkdir -p $D/target; [ -d $D/target/aar ] || cp -r target/aar $D/target/
cd $D
if [ "$2" = java ]; then
  [ -f target/generated-sources/aapt/com/belrito/R.java ] || mvn -o -q -B generate-sources >/dev/null 2>&1
  sh build/prepare.sh >/dev/null 2>&1 || echo "aapt failed: run sh build/prepare.sh in $D to see why"
  rm -rf target/jc; mkdir -p target/jc
  javac -nowarn -Xmaxerrs 100000 -proc:none -d target/jc -cp "$(cat /tmp/cp.txt):target/classes" \
    $(find src/main/java stubs target/generated-sources/aapt -name '*.java') 2>&1 | grep -E "error:" | sed "s#$D/##" | sort -u
else
  mvn -o -q -B compile 2>&1 | grep -E "^\[ERROR\] (file:|/)|^e: " | sed "s#file://##; s#$D/##" | sort -u
fi
