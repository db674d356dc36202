#!/bin/sh
# Dev helper: compiles a copy of the tree in /tmp/dev-$1 (so several people can compile at once).
# Prints compiler errors only.  Usage: sh build/devcompile.sh NAME
D=/tmp/dev-${1:-x}; mkdir -p $D
rsync -a --delete --exclude target --exclude .git ./ $D/
mkdir -p $D/target; [ -d $D/target/aar ] || cp -r target/aar $D/target/
cd $D && mvn -o -q -B compile 2>&1 | grep -E "^\[ERROR\] (file:|/)|^e: " | sed "s#file://##; s#$D/##" | sort -u
