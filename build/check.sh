#!/usr/bin/env bash
# Compile check for the whole tree (no Maven): aapt -> R, then javac of src/main/java + stubs/java into a temp dir.
# Needs /work/cp (jars.txt class path and unpacked AAR classes) and target/aar prepared once by the lead.
# Prints the path of the error file and the error count per file.
set -uo pipefail
base=/work/main
t=$(mktemp -d /tmp/check.XXXX)
res=(); pkgs=()
for d in $base/target/aar/compile/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p $t/r $t/out
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J $t/r > $t/aapt.txt 2>&1 \
  || { echo "AAPT FAILED: $t/aapt.txt"; grep -i error $t/aapt.txt | head -30; }
find $base/src/main/java $base/stubs/java $t/r -name '*.java' ! -name '*.[0-9].java' > $t/files.txt 2>/dev/null
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d $t/out \
  -cp "/work/cp/aar:$(cat /work/cp/jars.txt)" @$t/files.txt > $t/javac.txt 2>&1
echo "errors: $t/javac.txt  ($(grep -c ': error:' $t/javac.txt) errors)"
grep ': error:' $t/javac.txt | sed 's/:[0-9]*: error:.*//' | sort | uniq -c | sort -rn | head -${TOP:-40}
