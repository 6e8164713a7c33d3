#!/bin/bash
# Maven puts no AAR on a class path: unpack each one copied to target/aars, put its classes in
# target/classes (test-only AARs in target/test-classes), and make R with aapt from the app's
# resources and the AARs'. Then make the self-signed key the conversion stand-in serves (arg 1).
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$name.aar")
    out=$T/classes
    case $name in monitor-*|espresso-*) out=$T/test-classes ;; esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j" && rm -rf META-INF)
    done
    [ "$out" = $T/test-classes ] && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
if [ -n "$1" ] && [ ! -f "$1" ]; then
    keytool -genkeypair -keyalg RSA -alias stub -dname CN=localhost -ext san=dns:localhost,ip:127.0.0.1 \
        -validity 3650 -keystore "$1" -storepass changeit -keypass changeit
fi
