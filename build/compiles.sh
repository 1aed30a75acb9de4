#!/bin/bash
# Finds the first-commit Java files that compile now: compiles everything with javac, leaves out the files with
# errors, and repeats until the rest compiles. Needs one `mvn generate-sources` run first (the AARs in target/).
# Usage: bash build/compiles.sh [OUT]   -> OUT/bad.txt (files that do not compile), OUT/errors.txt (the first
# round's errors, every file in), OUT/last.txt (the last round's). OUT defaults to target/compiles.
set -u
cd "$(dirname "$0")/.."
O=$(realpath -m "${1:-target/compiles}"); rm -rf "$O"; mkdir -p "$O/r" "$O/classes"
aapt package -f -m -J "$O/r" -M src/main/AndroidManifest.xml -S src/main/res $(for d in target/aars/*/; do [ -d "$d/res" ] && printf -- '-S %sres ' "$d"; done) \
  --auto-add-overlay --extra-packages "$(for d in target/aars/*/; do [ -d "$d/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk > "$O/aapt.txt" 2>&1 || { cat "$O/aapt.txt"; exit 1; }
find "$O/r" -name R.java -exec sed -i -E 's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' {} +
[ -f target/cp.txt ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CP=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:):target/classes
find src/main/java -name '*.java' | sort > "$O/all.txt"; : > "$O/bad.txt"
# Kotlin first, all .kt files at once (kotlinc has no excludes): when they compile, javac sees their classes
M=~/.m2/repository/org/jetbrains; KC=$M/kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar
for j in kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10 kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10 kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10 intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330 kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0 annotations/13.0/annotations-13.0; do KC=$KC:$M/$j.jar; done
if java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn -cp "$CP" -d "$O/kotlin" \
    $(find src/main/java -name '*.kt') src/main/java stubs "$O/r" > "$O/kotlin.txt" 2>&1; then CP=$CP:$O/kotlin
else echo "Kotlin does not compile (the .kt files stay out; $O/kotlin.txt):"; grep -m5 'error:' "$O/kotlin.txt"; find src/main/java -name '*.kt' | sort > "$O/bad.txt"; fi
for i in $(seq 1 40); do
  comm -23 "$O/all.txt" <(sort "$O/bad.txt") > "$O/good.txt"
  rm -rf "$O/classes"; mkdir -p "$O/classes"
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$O/classes" -cp "$CP" @"$O/good.txt" \
    $(find stubs "$O/r" -name '*.java' 2>/dev/null) > "$O/last.txt" 2>&1
  [ "$i" = 1 ] && cp "$O/last.txt" "$O/errors.txt"
  grep -qE '^stubs/' "$O/last.txt" && { echo "stubs/ does not compile:"; grep -E '^stubs/' "$O/last.txt" | head -20; }
  new=$(grep -oE '^src/main/java/[^:]+\.java' "$O/last.txt" | sort -u)
  [ -z "$new" ] && break
  echo "$new" | sort -u - "$O/bad.txt" -o "$O/bad.txt"
done
echo "compile: $(comm -23 "$O/all.txt" "$O/bad.txt" | wc -l) Java files, do not: $(wc -l < "$O/bad.txt") (list in $O/bad.txt)"
