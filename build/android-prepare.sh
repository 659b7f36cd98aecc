#!/usr/bin/env bash
# Android build steps Maven has no plugin for: the AARs' classes onto the class paths, aapt for
# R and target/resources.ap_, and the stub server's self-signed certificate with its trust store.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res=()
packages=()
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}/"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    name=$(basename "$aar")
    out="$target/classes"
    case "$name" in monitor-*|espresso-idling-resource-*) out="$target/test-classes" ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ] && [ "$out" = "$target/classes" ]; then
        res+=(-S "$aar"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$extra"

# Robolectric loads the resources that aapt linked, as the Android build would hand them over.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.valmetor
CONFIG

if [ ! -f "$target/stub-truststore.p12" ]; then
    san=$(sed -n 's/^127\.0\.0\.1[[:space:]]\+//p' stubs/hosts | tr -s ' \t' '\n' | sed '/^$/d;s/^/dns:/' | paste -sd,)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
        -ext "SAN=$san,ip:127.0.0.1" -keystore "$target/stub-keystore.p12" -storetype PKCS12 \
        -storepass changeit -keypass changeit -noprompt
    keytool -exportcert -alias stub -keystore "$target/stub-keystore.p12" -storepass changeit \
        -file "$target/stub.cer"
    keytool -importcert -alias stub -file "$target/stub.cer" -keystore "$target/stub-truststore.p12" \
        -storetype PKCS12 -storepass changeit -noprompt
fi
