#!/usr/bin/env bash
# Helper-only compile check (not part of the build): javac over the whole tree into a temp dir.
cd /work/main
out=$(mktemp -d)
find src/main/java stubs/java -name '*.java' | grep -v -e com/alipay/security -e MessageLogFile > $out/files
find /work/ptr-src /work/ptr-r -name '*.java' >> $out/files
[ -d stubs/server/java ] && find stubs/server/java -name '*.java' >> $out/files
javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 -source 8 -target 8 -d $out/classes -cp "$(cat /work/cp.txt):/work/support-classes" @$out/files 2>&1 | grep -v '^warning\|^Note:' | grep -E '\.java:[0-9]+: error' | sort | uniq > $out/errors
echo "$(wc -l < $out/errors) errors"; cat $out/errors | head -${1:-200}
rm -rf $out
