#!/bin/sh
# Builds the stand-in JNI library (native_stub.c) and places it in OUTDIR under every name the app
# loads with System.loadLibrary. Usage: stubs/native/build.sh OUTDIR
set -e
out=${1:?usage: build.sh OUTDIR}
here=$(cd "$(dirname "$0")" && pwd)
jdk=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libnative_stub.so" "$here/native_stub.c" -lpthread
for name in c++_shared native-lib core_api core_auth core_data core_analytics lib_appsflyer lib_livechat; do
    cp "$out/libnative_stub.so" "$out/lib$name.so"
done
